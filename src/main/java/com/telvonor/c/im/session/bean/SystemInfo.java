/*
 * Plain holder of eight properties, each with a getter and setter and no logic or validation.
 */
package com.telvonor.c.im.session.bean;

public class SystemInfo {

    private String title;
    private String subtitle;
    private String saveImg;
    private String saveTitle;
    private String btnText;
    /**
     * A String, unlike the int openType, so its values compare as text.
     */
    private String pushType;
    /**
     * The only primitive field: it reads 0 when unset while every String field reads null, so code
     * checking for absence must treat the two kinds differently.
     */
    private int openType;
    /**
     * Stored exactly as given; the setter neither parses nor checks it.
     */
    private String url;

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public String getSaveTitle() {
        return saveTitle;
    }

    public void setSaveTitle(String saveTitle) {
        this.saveTitle = saveTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSaveImg() {
        return saveImg;
    }

    public void setSaveImg(String saveImg) {
        this.saveImg = saveImg;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }
}
