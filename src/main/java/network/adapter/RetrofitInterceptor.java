/*
 * Routes an intercept call to one of three RetrofitClient methods chosen by kind: 0 for
 * interceptApiDebug, 1 for interceptAuthHeader, and anything else for interceptUtf8.
 */
package network.adapter;

import app.callbacks.m0_2;

import com.mellevio.nikolasapp.mod_core.network.RetrofitClient;

import kf.c0_2;
import kf.p_2;
import kf.q_2;

public final class RetrofitInterceptor implements q_2 {
    public final int kind;

    public RetrofitInterceptor(int kind) {
        this.kind = kind;
    }

    @Override // kf.q_2
    public final c0_2 intercept(p_2 chain) {
        // Each branch casts the chain to m0_2, so any other chain type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return RetrofitClient.interceptApiDebug((m0_2) chain);
            case 1:
                return RetrofitClient.interceptAuthHeader((m0_2) chain);
            default:
                return RetrofitClient.interceptUtf8((m0_2) chain);
        }
    }
}
