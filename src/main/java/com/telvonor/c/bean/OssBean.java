/*
 * Data holder for an upload: an endpoint and call URL, attachment details (id, name, path, type,
 * URL), the strings set through setAccessid, setSecretid and setSecurityToken, a reference number,
 * and a nested callback body. The nested CallbackBodyBean carries its own filename, upType, refNo,
 * extStr and url. Nothing here copies values between the two levels, so the outer and inner refNo
 * can differ.
 */
package com.telvonor.c.bean;

public class OssBean {


    /**
     * Null until setCallbackBody runs; the getter returns the stored object itself, so changes
     * made through it show up here.
     */
    private CallbackBodyBean callbackBody;
    private String endpoint;
    private String callUrl;
    private String attachmentPath;
    private String accessid;
    private String attachmentId;
    private String attachmentName;
    private String fileType;
    private String attachmentUrl;
    private String securityToken;
    private String secretid;
    private String refNo;

    public String getAttachmentName() {
        return attachmentName;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    /**
     * Declared to return Object even though the field and setter use String, so callers get the
     * value without the String type and must cast it or call toString; the same holds for
     * getAttachmentId and getAttachmentUrl.
     */
    public Object getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public String getCallUrl() {
        return callUrl;
    }

    public void setCallUrl(String callUrl) {
        this.callUrl = callUrl;
    }

    public String getAttachmentPath() {
        return attachmentPath;
    }

    public void setAttachmentPath(String attachmentPath) {
        this.attachmentPath = attachmentPath;
    }

    public String getAccessid() {
        return accessid;
    }

    public void setAccessid(String accessid) {
        this.accessid = accessid;
    }

    public Object getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public Object getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public CallbackBodyBean getCallbackBody() {
        return callbackBody;
    }

    public void setCallbackBody(CallbackBodyBean callbackBody) {
        this.callbackBody = callbackBody;
    }

    public String getSecretid() {
        return secretid;
    }

    public void setSecretid(String secretid) {
        this.secretid = secretid;
    }

    /**
     * Static nested class, so it can be created on its own without an OssBean instance and holds
     * no reference to one.
     */
    public static class CallbackBodyBean {

        private String filename;
        private String upType;
        /**
         * Independent of the outer class's refNo field; setting one leaves the other unchanged.
         */
        private String refNo;
        private String extStr;
        private String url;

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getRefNo() {
            return refNo;
        }

        public void setRefNo(String refNo) {
            this.refNo = refNo;
        }

        public String getExtStr() {
            return extStr;
        }

        public void setExtStr(String extStr) {
            this.extStr = extStr;
        }

        public String getUpType() {
            return upType;
        }

        public void setUpType(String upType) {
            this.upType = upType;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
