/*
 * Holds promotion profit figures as four strings with plain getters and setters. None is derived
 * from another, so totalPro is only what was stored, and the amounts need parsing before any
 * arithmetic.
 */
package com.selvitec.xyhlive.model.bean;

/**
 * 推广收益信息Bean
 */
public class HnMyPromotionProfitBean {
    private String custage;
    private String alcash;
    private String amcash;
    private String totalPro;


    public String getCustage() {
        return custage;
    }

    public void setCustage(String custage) {
        this.custage = custage;
    }

    public String getAlcash() {
        return alcash;
    }

    public void setAlcash(String alcash) {
        this.alcash = alcash;
    }

    public String getAmcash() {
        return amcash;
    }

    public void setAmcash(String amcash) {
        this.amcash = amcash;
    }

    public String getTotalPro() {
        return totalPro;
    }

    public void setTotalPro(String totalPro) {
        this.totalPro = totalPro;
    }
}
