/*
 * Chained builder that copies each argument into one shared settings object, created with mode 1
 * and holding the options listener. a() hands that object to a new view, so every setter must be
 * called before a().
 */
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class a_2 {
    private com.bigkoo.pickerview.c.a_2 a;

    public a_2(Context context, OnOptionsSelectListener listener){
        a = new com.bigkoo.pickerview.c.a_2(1);
        a.Q = context;
        a.a = listener;
    }

    public  a_2 a(boolean cancelable) {
        a.h0 = cancelable;
        return this;
    }


    public a_2 a(int res, com.bigkoo.pickerview.d.a_2 customListener) {
        a.N = res;
        a.f = customListener;
        return this;
    }

    public a_2 a(float lineSpacingMultiplier) {
        a.g0 = lineSpacingMultiplier;
        return this;
    }

    /**
     * Each call builds a new view from the same settings object.
     */
    public <T> com.bigkoo.pickerview.view.a_2<T> a(){
        return new com.bigkoo.pickerview.view.a_2<>(a);
    }
}
