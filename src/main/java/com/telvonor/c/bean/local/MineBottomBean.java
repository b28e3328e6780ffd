/*
 * Holds a title, a left icon int, a hint text and a hint-icon flag, all set through a single
 * four-argument constructor and changeable later through setters.
 */
package com.telvonor.c.bean.local;

public class MineBottomBean {

    private String title;
    private int leftIcon;
    private String hint;
    private boolean hintIcon;

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance must be
     * built with all four values.
     */
    public MineBottomBean(String title, int leftIcon, String hint, boolean hintIcon) {
        this.title = title;
        this.leftIcon = leftIcon;
        this.hint = hint;
        this.hintIcon = hintIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLeftIcon() {
        return leftIcon;
    }

    public void setLeftIcon(int leftIcon) {
        this.leftIcon = leftIcon;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public boolean isHintIcon() {
        return hintIcon;
    }

    public void setHintIcon(boolean hintIcon) {
        this.hintIcon = hintIcon;
    }
}
