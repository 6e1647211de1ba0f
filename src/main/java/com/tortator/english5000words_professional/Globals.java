/*
 * Application subclass holding app-wide state shared across screens: loaded vocabulary groups, ad
 * settings, the chosen language, the current word list and flags that record whether each piece
 * has been set. Many setters ignore null or fall back to an empty list or string, so later readers
 * rarely see null. Flags such as CheckAppDownLoad, checkNhomTuVung and CheckTaoAppUuTien record
 * that the matching setter ran. Several setters end with checkAppIntegrity, which hashes the
 * package name with MD5 and ends the process when the result differs from the stored hash. It also
 * lazily creates one shared analytics Tracker.
 */
package com.tortator.english5000words_professional;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class Globals extends Application {
    /**
     * Expected hex MD5 of the package name, compared in checkAppIntegrity.
     */
    private static  String codeMd5="b45a6a80d7870a5ded486814626cb5ea";
    public List<NhomTuVung> ListNhomTuVungDaLoad;
    //Set tat ca nhom tu vung
    public void CreateListNhomTuVung(){
        // Must run before AddListNhomTuVungDaLoad, which adds to this list without creating it.
        ListNhomTuVungDaLoad=new ArrayList<NhomTuVung>();
    }
    public void AddListNhomTuVungDaLoad(NhomTuVung nhomTuVung) {
        // Null groups are skipped, but the integrity check still runs.
        if (nhomTuVung != null) {
            this.ListNhomTuVungDaLoad.add(nhomTuVung);
        }
        checkAppIntegrity();
    }




    //Ket noi api quang cao
    public boolean loadAds = false;

    public String codeAdsBanner;
    public String codeAdsFullscreen;
    /**
     * loadAds is always replaced, but each ad code keeps its previous value when its argument is
     * null.
     */
    public void SetAds(boolean loadAds, String CodeAdsBanner,String CodeAdsFullScreen) {
        this.loadAds = loadAds;
        if (CodeAdsBanner != null) {
            this.codeAdsBanner = CodeAdsBanner;
        }
        if(CodeAdsFullScreen!=null){
            this.codeAdsFullscreen=CodeAdsFullScreen;
        }
    }

    public boolean CheckAppDownLoad = false;


    public List<NhomTuVung> ListAppDownload;

    public void setListAppDownLoad(List<NhomTuVung> listApp) {

        // Starts from an empty list so a null argument still leaves a usable list; a non-null
        // argument is stored by reference.
        this.ListAppDownload = new ArrayList<NhomTuVung>();
        if (listApp != null) {
            this.ListAppDownload = listApp;
        }
        // Set true even for null input, marking that the download list was delivered.
        this.CheckAppDownLoad = true;

        checkAppIntegrity();
    }


    private void CheckMyApp() {
        this.checkApp=true;
    }
    private boolean checkApp;




    //Tao ngon ngu
    public String NgonNgu;
    public void setNgonNgu(String NgonNgu){
        if(NgonNgu !=null){
            this.NgonNgu=NgonNgu;
        }
    }
    /**
     * Returns an empty string until setNgonNgu has received a non-null value.
     */
    public String getNgonNgu(){
        if(this.NgonNgu!=null){
            return this.NgonNgu;
        }
        return "";
    }


    //Set CodeNhomTuVung
    public String CodeNhomTuVung;
    /**
     * Unlike setNgonNgu, null here clears the code to an empty string.
     */
    public void setCodeNhomTuVung(String codeNhomTuVung){
        if(codeNhomTuVung!=null){
            this.CodeNhomTuVung=codeNhomTuVung;
        }
        else{
            this.CodeNhomTuVung="";
        }
    }



    public void setCheckMoApp(Boolean checkMoApp){
        if(checkMoApp!=null){
            this.CheckMoApp=checkMoApp;
        }
    }
    public boolean CheckMoApp=false;


    //setNhacNho
    public void setNhacNho(boolean NhacNho){
        this.NhacNhoApi=NhacNho;
    }





    //tao class ngon ngu
    private List<NgonNgu> list_NgonNgu;
    public List<NgonNgu> get_list_NgonNgu() {
        return this.list_NgonNgu;
    }
    public void set_list_NgonNgu(List<NgonNgu> list_NgonNgu) {
        this.list_NgonNgu =new ArrayList<NgonNgu>();
        if(list_NgonNgu!=null){
            this.list_NgonNgu =list_NgonNgu;
        }
    }




    //Gan cho ap uu tien
    public boolean CheckTaoAppUuTien=false;
    public NhomTuVung App1;
    public NhomTuVung App2;
    public NhomTuVung AppUuTien;
    /**
     * Each null argument leaves its field unchanged; CheckTaoAppUuTien becomes true whenever the
     * assignments complete.
     */
    public void setAppUuTien(NhomTuVung app1,NhomTuVung app2,NhomTuVung appUutien) {
        try{
            if (app1 != null) {
                this.App1 = app1;
            }
            if (app2 != null) {
                this.App2 = app2;
            }
            if (appUutien != null) {
                this.AppUuTien = appUutien;
            }
            this.CheckTaoAppUuTien = true;

        }
        catch (Exception e){

        }
    }


    //Set gan co checklearm
    public boolean checkLearn;
    public void setCheckLearm(boolean checkLearn){
            this.checkLearn=checkLearn;
    }







    //Kiem tra API nhom tu vung den chua
    public  boolean checkNhomTuVung=false;




    //Set Nhom tu vung do
    public List<NhomTuVung> NhomTuVung;

    /**
     * Empty input leaves an empty list and checkNhomTuVung unchanged; null input throws on size(),
     * which the catch absorbs with the same result.
     */
    public void setNhomTuVung(List<NhomTuVung> nhomTuVung) {
        this.NhomTuVung = new ArrayList<NhomTuVung>();
        try{
            if(nhomTuVung.size()>0){
                this.NhomTuVung=nhomTuVung;
                this.checkNhomTuVung=true;
            }

        }
        catch (Exception e){

        }
    }


    //Set TenNhomTuVung
    public String TenNhomTuVung ;
    public void setTenNhomTuVung(String tenNhomTuVung) {
        // Reset first so a null argument leaves an empty name rather than the previous one.
        TenNhomTuVung="";
        if (tenNhomTuVung != null) {
            this.TenNhomTuVung = tenNhomTuVung;
        }
        checkAppIntegrity();
    }



    //setListTuVung
    public List<TuVung> ListTuVung;
    public List<Short> listIndexTuVung;
    public boolean _LogIsUsorUk;
    public boolean _LogIsPlaySound=false;
    public boolean _LogIsXaoTron=false;
    public boolean _LogIsPlayBinhThuong=false;
    public void setListTuVung(List<TuVung> listTuVung) {
        this.listIndexTuVung=new ArrayList<Short>();
        this.ListTuVung=new ArrayList<TuVung>();
        if(listTuVung!=null){
            this.ListTuVung=listTuVung;
        }
        // listIndexTuVung gets one short index per word in order, e.g. three words give [0, 1, 2].
        for(short i=0;i<this.ListTuVung.size();i++){
            this.listIndexTuVung.add(i);
        }

        checkAppIntegrity();
    }
    public List<TuVung> getListTuVung() {
        return this.ListTuVung;
    }
    public boolean NhacNhoApi=false;




    //Ends the process when the MD5 of the package name does not match the stored hash
    protected void checkAppIntegrity() {
        // The check is skipped when MD5 returns null, which happens only if the MD5 algorithm is
        // unavailable.
        if(MD5("com.tortator.english5000words_professional")!=null){
            if(!MD5("com.tortator.english5000words_professional").equals(codeMd5)){
                // Kills this process, with System.exit as a second stop.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            }

        }

    }
    public String MD5(String input) {
        String md5 = null;
        try {

            //Compute the MD5 digest of the input string
            byte[] digest = MessageDigest.getInstance("MD5").digest(input.getBytes());
            //Convert the digest to base 16 (hex), two digits per byte
            StringBuffer hex = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // OR-ing 0x100 forces a three-digit hex string so substring(1, 3) keeps a leading
                // zero, e.g. byte 0x0a gives 10a, then 0a.
                hex.append(Integer.toHexString(digest[i] & 0xff | 0x100).substring(1, 3));
            }
            md5 = hex.toString();

        } catch (NoSuchAlgorithmException e) {

        }
        return md5;
    }

    private static GoogleAnalytics sAnalytics;
    private static Tracker sTracker;
    /**
     * Synchronized so concurrent first calls create only one Tracker; the static fields share it
     * across instances.
     */
    synchronized public Tracker getDefaultTracker() {
        if (sTracker == null) {
            sAnalytics = GoogleAnalytics.getInstance(this);
            sTracker = sAnalytics.newTracker("UA-XXXXXXXXX-X");
            // Enable automatic activity tracking for your app

            sTracker.enableAutoActivityTracking(true);
            sTracker.enableExceptionReporting(true);

        }
        return sTracker;
    }


}
