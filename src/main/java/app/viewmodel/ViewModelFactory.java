/*
 * Shared singleton factory. Its c method builds a y0_2 by passing the model class through d_2.x
 * and then a_2.x.
 */
package app.viewmodel;

import a.a_2;

import androidx.lifecycle.a1_2;
import androidx.lifecycle.y0_2;

import fg.d_2;

import ie.f_2;

import j7.e_2;

public final class ViewModelFactory implements a1_2 {
    public static final ViewModelFactory INSTANCE = new ViewModelFactory();

    @Override
    public final y0_2 c(f_2 modelClass, e_2 extras) {
        return a_2.x(d_2.x(modelClass));
    }
}
