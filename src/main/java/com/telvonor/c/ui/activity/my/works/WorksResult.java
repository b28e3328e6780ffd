/*
 * Holds one work as the list rows read it: identifiers, cover and title, review state, counters
 * and descriptive fields. Each value is exposed through a plain getter and setter with no checks.
 * Because the class is Serializable, an instance can travel in Intent extras or a Bundle, provided
 * the list held in scenes is itself serializable.
 */
package com.telvonor.c.ui.activity.my.works;

import java.io.Serializable;
import java.util.List;

/**
 * 作品集bean
 */
public class WorksResult implements Serializable {

    /**
     * id and designerId are boxed Longs, so they can be null. Unboxing a null into a long throws.
     */
    private Long id;
    private Long designerId;
    private String coverUrl;
    /**
     * The list row treats 1 and 2 as two different labels and shows neither for any other value.
     */
    private int isOriginal;
    /**
     * The published row treats 1 as pinned and 0 as not pinned. Other values hide both pin
     * controls.
     */
    private int isTop;
    /**
     * The unpublished row handles only 1 and 3, showing an under-review or a rejected label.
     */
    private int status;
    private String title;
    /**
     * Shown on a rejected row in place of the like count.
     */
    private String reason;
    /**
     * The row passes this to DateTimeHelper.parseLongToStr with the pattern yyyy-MM-dd HH:mm.
     */
    private String createDate;
    private String workYears;//从业年限
    private String workYearsString;
    private String workCreatedDate;
    /**
     * attention and hits are Strings, which the list row passes straight to setText. An int there
     * would be taken as a string resource id.
     */
    private String attention;
    private String hits;
    /**
     * Numeric codes are paired with display strings: category with categoryString, and designType
     * with designTypeString. Nothing here keeps each pair consistent.
     */
    private int category;
    private String categoryString;
    private int designType;
    private String designTypeString;
    /**
     * An array and a single String both hold labels. Their setters do not keep the two in step.
     */
    private String[] workLabels;
    private String workLabel;
    private String description;
    private int device;
    private String workUrl;
    private String avatar;
    /**
     * The getter returns this list itself, so a caller that modifies the returned list modifies
     * this object.
     */
    private List<String> scenes;//工作场景

    private String levelKey;
    private String alias;
    private int worksClassify;
    private String worksClassifyName;
    private int violationStatus;


    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getWorksClassify() {
        return worksClassify;
    }

    public void setWorksClassify(int worksClassify) {
        this.worksClassify = worksClassify;
    }

    public String getWorksClassifyName() {
        return worksClassifyName;
    }

    public void setWorksClassifyName(String worksClassifyName) {
        this.worksClassifyName = worksClassifyName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDesignerId() {
        return designerId;
    }

    public void setDesignerId(Long designerId) {
        this.designerId = designerId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getIsOriginal() {
        return isOriginal;
    }

    public void setIsOriginal(int isOriginal) {
        this.isOriginal = isOriginal;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getWorkCreatedDate() {
        return workCreatedDate;
    }

    public void setWorkCreatedDate(String workCreatedDate) {
        this.workCreatedDate = workCreatedDate;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getCategoryString() {
        return categoryString;
    }

    public void setCategoryString(String categoryString) {
        this.categoryString = categoryString;
    }

    public int getDesignType() {
        return designType;
    }

    public void setDesignType(int designType) {
        this.designType = designType;
    }

    public String getDesignTypeString() {
        return designTypeString;
    }

    public void setDesignTypeString(String designTypeString) {
        this.designTypeString = designTypeString;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public String[] getWorkLabels() {
        return workLabels;
    }

    public void setWorkLabels(String[] workLabels) {
        this.workLabels = workLabels;
    }

    public String getWorkLabel() {
        return workLabel;
    }

    public void setWorkLabel(String workLabel) {
        this.workLabel = workLabel;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDevice() {
        return device;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public String getWorkUrl() {
        return workUrl;
    }

    public void setWorkUrl(String workUrl) {
        this.workUrl = workUrl;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getLevelKey() {
        return levelKey;
    }

    public void setLevelKey(String levelKey) {
        this.levelKey = levelKey;
    }

    public String getWorkYears() {
        return workYears;
    }

    public void setWorkYears(String workYears) {
        this.workYears = workYears;
    }

    public String getWorkYearsString() {
        return workYearsString;
    }

    public void setWorkYearsString(String workYearsString) {
        this.workYearsString = workYearsString;
    }

  public int getViolationStatus() {
    return violationStatus;
  }

  public void setViolationStatus(int violationStatus) {
    this.violationStatus = violationStatus;
  }

  /**
   * Same as workLabels: the stored list is handed out and taken in by reference.
   */
  public List<String> getScenes() {
    return scenes;
  }

  public void setScenes(List<String> scenes) {
    this.scenes = scenes;
  }
}
