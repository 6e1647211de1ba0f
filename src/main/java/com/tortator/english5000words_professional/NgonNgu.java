/*
 * Plain holder for a language: a country display name and a code, with accessors for the code
 * only.
 */
package com.tortator.english5000words_professional;

public class NgonNgu {
    public String TenQuocGia;
    public String Code;

    public NgonNgu(String TenQuocGia, String code) {
        this.TenQuocGia = TenQuocGia;
        this.Code = code;
    }

    public String getCode() {
        return this.Code;
    }

    public void setCode(String code) {
        this.Code = code;
    }


}
