/*
 * Chained builder for a time picker that copies each argument into one settings object, created
 * with mode 2 and holding the time listener. a() passes that object to a new view, so all settings
 * must be made before it is called.
 */
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class b_2 {
    private com.bigkoo.pickerview.c.a_2 a;

    public b_2(Context context, OnTimeSelectListener listener){
        a = new com.bigkoo.pickerview.c.a_2(2);
        a.Q = context;
        a.b = listener;
    }

    public b_2 a(boolean[] type){
        a.t = type;
        return this;
    }

    /**
     * Named b rather than a because a(boolean) already exists and sets j0; mixing the two up sets
     * the wrong flag with no error.
     */
    public b_2 b(boolean cancelable){
        a.h0 = cancelable;
        return this;
    }

    public b_2 a(Calendar date){
        a.u = date;
        return this;
    }

    public b_2 a(int res, com.bigkoo.pickerview.d.a_2 customListener) {
        a.N = res;
        a.f = customListener;
        return this;
    }

    /**
     * Both bounds are stored as given in v and w, and this method does not check that start comes
     * before end.
     */
    public b_2 a(Calendar startDate,Calendar endDate){
        a.v = startDate;
        a.w = endDate;
        return this;
    }

    public b_2 a(float lineSpacingMultiplier) {
        a.g0 = lineSpacingMultiplier;
        return this;
    }

    /**
     * The six labels are stored in argument order into B through G.
     */
    public b_2 a(String year, String month, String day, String hours, String minutes, String seconds) {
        a.B = year;
        a.C = month;
        a.D = day;
        a.E = hours;
        a.F = minutes;
        a.G = seconds;
        return this;
    }

    public b_2 a(boolean touchable){
        a.j0 = touchable;
        return this;
    }
    public com.bigkoo.pickerview.view.b_2 a() {
        return new com.bigkoo.pickerview.view.b_2(a);
    }

}
