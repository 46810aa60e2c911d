/*
 * Value object for one download that can be passed between components as a Parcelable.
 * writeToParcel writes the three strings in a fixed order, and CREATOR rebuilds the object through
 * the Parcel constructor, which reads them back in the same order.
 */
package com.ci.dsyspider.sniffer.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One file for DownloadFileService: the name, the address and the suffix appended to the name.
 */
public class DownloadFileInfo implements Parcelable {
    private final String fileName;
    private final String fileUrl;
    private final String suffix;

    public DownloadFileInfo(String fileName, String fileUrl, String suffix) {
        this.fileName = fileName;
        this.fileUrl = fileUrl;
        this.suffix = suffix;
    }

    protected DownloadFileInfo(Parcel in) {
        // Reads in the order writeToParcel writes: name, address, suffix. Changing one order
        // without the other swaps the fields.
        this(in.readString(), in.readString(), in.readString());
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getSuffix() {
        return suffix;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(fileUrl);
        dest.writeString(suffix);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    public static final Creator<DownloadFileInfo> CREATOR = new Creator<DownloadFileInfo>() {
        @Override
        public DownloadFileInfo createFromParcel(Parcel in) {
            return new DownloadFileInfo(in);
        }

        @Override
        public DownloadFileInfo[] newArray(int size) {
            return new DownloadFileInfo[size];
        }
    };
}
