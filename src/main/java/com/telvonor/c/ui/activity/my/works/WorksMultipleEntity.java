/*
 * Wraps either a section heading or one work so that one list can mix both. getItemType returns
 * the type given at construction, and the adapter uses it to choose a layout.
 */
package com.telvonor.c.ui.activity.my.works;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class WorksMultipleEntity implements MultiItemEntity {
  /**
   * These values must match the types registered in WorksItemAdapter: 1 is a heading, 2 an
   * unpublished work and 3 a published one.
   */
  public static final int TYPE_TEXT = 1;
  public static final int TYPE_NO_OPEN = 2;
  public static final int TYPE_OPEN = 3;

  public int type;
  public WorksResult worksResult;
  public String title;

  public WorksMultipleEntity(int type, WorksResult worksResult, String title) {
    this.type=type;
    this.worksResult=worksResult;
    this.title=title;
  }

  public WorksResult getWorksResult() {
    return worksResult;
  }

  public void setWorksResult(WorksResult worksResult) {
    this.worksResult = worksResult;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  @Override
  public int getItemType() {
    return type;
  }
}
