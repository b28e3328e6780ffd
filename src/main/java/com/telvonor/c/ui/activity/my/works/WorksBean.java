/*
 * Holds the data of one work and can be written to and rebuilt from a Parcel, so it can travel in
 * an Intent or Bundle. Fields are filled through the full constructor or the setters.
 * writeToParcel and the Parcel constructor must visit the fields in exactly the same order with
 * matching calls, because the parcel carries no field names.
 */
package com.telvonor.c.ui.activity.my.works;

import android.os.Parcel;
import android.os.Parcelable;

public class WorksBean implements Parcelable {

    /**
     * Boxed so that an absent id can be null; writeValue and readValue carry that null through the
     * parcel.
     */
    private Long id;
    private Long designerId;
    /**
     * Numeric codes come paired with display text (categoryString, designTypeString,
     * worksClassifyString). Each half of a pair is set on its own.
     */
    private int category;
    private String categoryString;
    private String description;
    private String title;
    private String workUrl;
    private String coverUrl;
    private int isTop;
    private int device;
    private int designType;
    private String designTypeString;
    private int isOriginal;
    private String workCreateDate;
    /**
     * The labels array and the single label string are separate fields, parceled independently;
     * neither is derived from the other.
     */
    private String [] labels;
    private String label;

    private int worksClassify;
    private String worksClassifyString;

    public int getWorksClassify() {
        return worksClassify;
    }

    public void setWorksClassify(int worksClassify) {
        this.worksClassify = worksClassify;
    }

    public String getWorksClassifyString() {
        return worksClassifyString;
    }

    public void setWorksClassifyString(String worksClassifyString) {
        this.worksClassifyString = worksClassifyString;
    }

    public String getCategoryString() {
        return categoryString;
    }

    public void setCategoryString(String categoryString) {
        this.categoryString = categoryString;
    }

    public String getDesignTypeString() {
        return designTypeString;
    }

    public void setDesignTypeString(String designTypeString) {
        this.designTypeString = designTypeString;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }



    public  Long getId() {
        return id;
    }

    public  void setId(Long id) {
        this.id = id;
    }

    public  Long getDesignerId() {
        return designerId;
    }

    public  void setDesignerId(Long designerId) {
        this.designerId = designerId;
    }

    public  int getCategory() {
        return category;
    }

    public  void setCategory(int category) {
        this.category = category;
    }

    public  String getDescription() {
        return description;
    }

    public  void setDescription(String description) {
        this.description = description;
    }

    public  String getTitle() {
        return title;
    }

    public  void setTitle(String title) {
        this.title = title;
    }

    public  String getWorkUrl() {
        return workUrl;
    }

    public  void setWorkUrl(String workUrl) {
        this.workUrl = workUrl;
    }

    public  String getCoverUrl() {
        return coverUrl;
    }

    public  void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public  int getIsTop() {
        return isTop;
    }

    public  void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public  int getDevice() {
        return device;
    }

    public  void setDevice(int device) {
        this.device = device;
    }

    public  int getDesignType() {
        return designType;
    }

    public  void setDesignType(int designType) {
        this.designType = designType;
    }

    public  int getIsOriginal() {
        return isOriginal;
    }

    public  void setIsOriginal(int isOriginal) {
        this.isOriginal = isOriginal;
    }

    public  String getWorkCreateDate() {
        return workCreateDate;
    }

    public  void setWorkCreateDate(String workCreateDate) {
        this.workCreateDate = workCreateDate;
    }

    public  String[] getLabels() {
        return labels;
    }

    public  void setLabels(String[] labels) {
        this.labels = labels;
    }

    /**
     * Sets every field in field order. Swapping two String or int arguments still compiles, but it
     * puts the values into the wrong fields.
     */
    public WorksBean(Long id, Long designerId, int category, String categoryString, String description,
                     String title, String workUrl, String coverUrl, int isTop, int device,
                     int designType, String designTypeString, int isOriginal, String workCreateDate,
                     String[] labels, String label, int worksClassify, String worksClassifyString) {
        this.id = id;
        this.designerId = designerId;
        this.category = category;
        this.categoryString = categoryString;
        this.description = description;
        this.title = title;
        this.workUrl = workUrl;
        this.coverUrl = coverUrl;
        this.isTop = isTop;
        this.device = device;
        this.designType = designType;
        this.designTypeString = designTypeString;
        this.isOriginal = isOriginal;
        this.workCreateDate = workCreateDate;
        this.labels = labels;
        this.label = label;
        this.worksClassify = worksClassify;
        this.worksClassifyString = worksClassifyString;
    }

    /**
     * Leaves the ints at 0 and the references null, to be filled through the setters.
     */
    public WorksBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the type, so a null Long comes back as null, which writeLong could not
        // do.
        dest.writeValue(this.id);
        dest.writeValue(this.designerId);
        dest.writeInt(this.category);
        dest.writeString(this.categoryString);
        dest.writeString(this.description);
        dest.writeString(this.title);
        dest.writeString(this.workUrl);
        dest.writeString(this.coverUrl);
        dest.writeInt(this.isTop);
        dest.writeInt(this.device);
        dest.writeInt(this.designType);
        dest.writeString(this.designTypeString);
        dest.writeInt(this.isOriginal);
        dest.writeString(this.workCreateDate);
        // writeStringArray and createStringArray both handle a null array, which comes back as
        // null.
        dest.writeStringArray(this.labels);
        dest.writeString(this.label);
        dest.writeInt(this.worksClassify);
        dest.writeString(this.worksClassifyString);
    }

    /**
     * Reads in the same order as writeToParcel. A new field must go at the same position in both,
     * or every later value shifts onto the wrong field.
     */
    protected WorksBean(Parcel in) {
        // readValue returns Object, hence the cast; it yields null where null was written.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.designerId = (Long) in.readValue(Long.class.getClassLoader());
        this.category = in.readInt();
        this.categoryString = in.readString();
        this.description = in.readString();
        this.title = in.readString();
        this.workUrl = in.readString();
        this.coverUrl = in.readString();
        this.isTop = in.readInt();
        this.device = in.readInt();
        this.designType = in.readInt();
        this.designTypeString = in.readString();
        this.isOriginal = in.readInt();
        this.workCreateDate = in.readString();
        this.labels = in.createStringArray();
        this.label = in.readString();
        this.worksClassify = in.readInt();
        this.worksClassifyString = in.readString();
    }

    /**
     * The platform finds this static field by its name to rebuild instances from a parcel.
     * newArray only allocates, so its entries start as null.
     */
    public static final Parcelable.Creator<WorksBean> CREATOR = new Parcelable.Creator<WorksBean>() {
        @Override
        public WorksBean createFromParcel(Parcel source) {
            return new WorksBean(source);
        }

        @Override
        public WorksBean[] newArray(int size) {
            return new WorksBean[size];
        }
    };
}
