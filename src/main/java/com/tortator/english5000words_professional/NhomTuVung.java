/*
 * Mutable vocabulary-group record. One constructor fills the name and link, the other fills the
 * code, display name and name. Each sets every remaining string to empty and the word list to a
 * new empty list, so unset fields start empty rather than null.
 */
package com.tortator.english5000words_professional;

import java.util.ArrayList;
import java.util.List;

public class NhomTuVung {
    public String Code;
    public String TenHienThi;
    public String Ten;
    public String UrlImage;
    public String Link;
    public List<TuVung> ListTuVung;
    public NhomTuVung(String ten, String link){
        this.Link=link;
        this.Ten=ten;
        this.UrlImage="";
        this.Code="";
        this.TenHienThi="";
        this.ListTuVung=new ArrayList<TuVung>();
    }
    public NhomTuVung(String code, String tenHienThi,String ten){
        this.Ten=ten;
        this.UrlImage="";
        this.Code=code;
        this.TenHienThi=tenHienThi;
        this.Link="";
        this.ListTuVung=new ArrayList<TuVung>();
    }
    public String getTen() {
        return Ten;
    }

    public void setTen(String ten) {
        this.Ten = ten;
    }

    public void setListTuVung(List<TuVung> listTuVung){
        this.ListTuVung=listTuVung;
    }

}
