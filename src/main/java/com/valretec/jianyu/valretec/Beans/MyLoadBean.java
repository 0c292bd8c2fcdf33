/*
 * Holds a loan progress reply: an is_apply flag and an ordered list of StepBean entries, each with
 * icon, title, step_title, step_now and time. It has no logic; getters return exactly what the
 * setters stored, and setStep keeps the caller's list itself, so later edits to that list show
 * through getStep.
 */
package com.valretec.jianyu.valretec.Beans;

import java.util.List;

//我的贷款进度
public class MyLoadBean {

    /**
     * Reads 0 until set, since an unset int field defaults to 0; nothing here attaches any other
     * meaning to its values.
     */
    private int is_apply;
    private List<StepBean> step;

    public int getIs_apply() {
        return is_apply;
    }

    public void setIs_apply(int is_apply) {
        this.is_apply = is_apply;
    }

    public List<StepBean> getStep() {
        return step;
    }

    public void setStep(List<StepBean> step) {
        this.step = step;
    }

    public static class StepBean {

        private String icon;
        private String title;
        private String step_title;
        /**
         * step_now is an int and time a String; neither is parsed or checked here.
         */
        private int step_now;
        private String time;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStep_title() {
            return step_title;
        }

        public void setStep_title(String step_title) {
            this.step_title = step_title;
        }

        public int getStep_now() {
            return step_now;
        }

        public void setStep_now(int step_now) {
            this.step_now = step_now;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
