/*
 * Country name and code pair whose plain getters turn null into an empty string.
 */
package com.solritec.dubbing.mvp.model.entity;

import c.a.b.a_2;

public class CountryCode implements a_2 {
    String country;
    String countrycode;

    public String getCountry() {
        return country == null ? "" : country;
    }

    public String getCountrycode() {
        return countrycode == null ? "" : countrycode;
    }

    /**
     * Returns the raw country field, so it can be null where getCountry gives an empty string.
     */
    @Override
    public String getPickerViewText() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }
}
