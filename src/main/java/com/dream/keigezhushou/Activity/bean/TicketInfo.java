/*
 * Plain holder for four String values, read and written through getters and setters. Unlike the
 * bean types beside it, it does not implement Serializable, so it cannot be passed through Java
 * serialization.
 */
package com.dream.keigezhushou.Activity.bean;

public class TicketInfo  {
    private  String ticketprice;
    private  String availableprice;
    private  String name_ktv;
    private  String validity;

    public String getTicketprice() {
        return ticketprice;
    }

    public void setTicketprice(String ticketprice) {
        this.ticketprice = ticketprice;
    }

    public String getAvailableprice() {
        return availableprice;
    }

    public void setAvailableprice(String availableprice) {
        this.availableprice = availableprice;
    }

    public String getName_ktv() {
        return name_ktv;
    }

    public void setName_ktv(String name_ktv) {
        this.name_ktv = name_ktv;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }
}
