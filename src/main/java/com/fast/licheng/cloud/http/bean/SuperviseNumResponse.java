/*
 * Carries three int counters, cont0 through cont2, each reading 0 when never filled.
 */
package com.fast.licheng.cloud.http.bean;

public class SuperviseNumResponse {
    private int cont0;
    private int cont1;
    private int cont2;

    public int getCont0() {
        return cont0;
    }

    public int getCont1() {
        return cont1;
    }

    public int getCont2() {
        return cont2;
    }
}
