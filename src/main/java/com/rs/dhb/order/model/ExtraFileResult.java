package com.rs.dhb.order.model;

import java.io.Serializable;
import java.util.List;

/**
 * The attachments of an order or a return (DingHuo/getOrderAttachment, getReturnAttachment).
 */
public class ExtraFileResult implements Serializable {
    /**
     * Gson fills this from the answer; a missing data or list key leaves the field null.
     */
    private ExtraFileData data;

    public ExtraFileData getData() {
        return data;
    }

    public static class ExtraFileData implements Serializable {
        private List<EXtraFile> list;

        public List<EXtraFile> getList() {
            return list;
        }
    }

    /** old_name: the name it was uploaded under; file_path: where it is downloaded from. */
    public static class EXtraFile implements Serializable {
        /**
         * Names match the JSON keys, so renaming a field stops it being read.
         */
        private String old_name;
        private String file_path;

        public String getOld_name() {
            return old_name;
        }

        public String getFile_path() {
            return file_path;
        }
    }
}
