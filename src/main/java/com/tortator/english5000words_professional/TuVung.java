/*
 * Holds one vocabulary entry as seven public String fields that callers read and write directly.
 * The no-argument constructor sets every field to "", while the seven-argument one fills all seven
 * in parameter order.
 */
package com.tortator.english5000words_professional;

public class TuVung {

    public String Code;
    public String Ten;
    public String ChiTiet;
    public String PhienAmUS;
    public String PhienAmUK;
    public String Nghia;
    public String KieuTuVung;

    public TuVung() {
        Code = "";
        Ten = "";
        ChiTiet = "";
        PhienAmUS = "";
        PhienAmUK = "";
        Nghia = "";
        KieuTuVung = "";
    }

    /**
     * Leaves Code unassigned, so it stays null rather than the "" the no-argument constructor
     * gives.
     */
    public TuVung(String Ten, String ChiTiet, String PhienAmUS, String PhienAmUK, String Nghia, String KieuTuVung) {
        this.Ten = Ten;
        this.ChiTiet = ChiTiet;
        this.PhienAmUS = PhienAmUS;
        this.PhienAmUK = PhienAmUK;
        this.Nghia = Nghia;
        this.KieuTuVung = KieuTuVung;
    }

    public TuVung(String Code, String Ten, String ChiTiet, String PhienAmUS, String PhienAmUK, String Nghia, String KieuTuVung) {
        this.Code = Code;
        this.Ten = Ten;
        this.ChiTiet = ChiTiet;
        this.PhienAmUS = PhienAmUS;
        this.PhienAmUK = PhienAmUK;
        this.Nghia = Nghia;
        this.KieuTuVung = KieuTuVung;
    }

    public String getTen() {
        return Ten;
    }

    public void setTen(String Ten) {
        this.Ten = Ten;
    }

}
