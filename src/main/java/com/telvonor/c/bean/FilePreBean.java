package com.telvonor.c.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Upload slots prepared by the server: directory and file names.
 */
public class FilePreBean implements Serializable {

    private String dir;
    private List<String> fileNames;

    public String getDir() {
        return dir;
    }

    public List<String> getFileNames() {
        return fileNames;
    }
}
