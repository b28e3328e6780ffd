/*
 * Holds the dictionary version and ten lists of entries. Every entry type extends Item, so each
 * list yields an id and display text the same way. Job intentions and works classifications also
 * carry a nested sons object with a second-level list, which makes those two lists two-level
 * trees. All classes are Serializable, so the whole tree can be serialized together.
 */
package com.telvonor.c.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The server dictionary (job intentions, salary ranges, labels, ...), cached as JSON under "dic_info".
 */
public class DicBean implements Serializable {

    /** One entry of a dictionary list: its id and the text shown for it. */
    public static class Item implements Serializable {

        /**
         * Private with getters only, so subclasses also read them through getId and getDicValue.
         */
        private String id;
        private String dicValue;

        public String getId() {
            return id;
        }

        public String getDicValue() {
            return dicValue;
        }
    }

    /**
     * An int, so versions compare numerically.
     */
    private int dicVersion;
    private DictionaryVosBean dictionaryVos;

    public int getDicVersion() {
        return dicVersion;
    }

    public DictionaryVosBean getDictionaryVos() {
        return dictionaryVos;
    }

    /**
     * Each list is null unless it has been filled, so check before iterating.
     */
    public static class DictionaryVosBean implements Serializable {

        private List<JobIntentionBean> jobIntention;
        private List<salaryRangeScreenBean> salaryRangeScreen;
        private List<SalaryRangeBean> salaryRange;
        private List<SufferRequireBean> sufferRequire;
        private List<EmployTypeBean> employType;
        private List<WorkLabelBean> workLabel;
        private List<SkillsLabelBean> skillsLabel;
        private List<EducationBean> education;
        private List<WorksClassifyBean> worksClassify;
        private List<CategoryBean> category;

        public List<JobIntentionBean> getJobIntention() {
            return jobIntention;
        }

        public List<salaryRangeScreenBean> getSalaryRangeScreen() {
            return salaryRangeScreen;
        }

        public List<SalaryRangeBean> getSalaryRange() {
            return salaryRange;
        }

        public List<SufferRequireBean> getSufferRequire() {
            return sufferRequire;
        }

        public List<EmployTypeBean> getEmployType() {
            return employType;
        }

        public List<WorkLabelBean> getWorkLabel() {
            return workLabel;
        }

        public List<SkillsLabelBean> getSkillsLabel() {
            return skillsLabel;
        }

        public List<EducationBean> getEducation() {
            return education;
        }

        public List<WorksClassifyBean> getWorksClassify() {
            return worksClassify;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        public static class JobIntentionBean extends Item {

            /**
             * Null when the entry has no children; otherwise sons.getJobIntentionSubkey() lists
             * the second-level entries.
             */
            private SonsBean sons;

            public SonsBean getSons() {
                return sons;
            }

            /**
             * Serializable because it is a field of a Serializable entry; without it, serializing
             * the dictionary would fail.
             */
            public static class SonsBean implements Serializable {

                private List<JobIntentionSubkeyBean> jobIntentionSubkey;

                public List<JobIntentionSubkeyBean> getJobIntentionSubkey() {
                    return jobIntentionSubkey;
                }

                /**
                 * A second-level entry with no sons, so the tree stops here.
                 */
                public static class JobIntentionSubkeyBean extends Item {
                }
            }
        }

        /**
         * This class and the other empty subclasses below add nothing to Item; each type only
         * marks which list an entry belongs to.
         */
        public static class salaryRangeScreenBean extends Item {
        }

        public static class SalaryRangeBean extends Item {
        }

        public static class SufferRequireBean extends Item {
        }

        public static class EmployTypeBean extends Item {
        }

        public static class WorkLabelBean extends Item {
        }

        public static class SkillsLabelBean extends Item {
        }

        public static class EducationBean extends Item {
        }

        public static class WorksClassifyBean extends Item {

            /**
             * Same two-level shape as job intentions: sons holds the designType child list and may
             * be null.
             */
            private SonsBeanX sons;

            public SonsBeanX getSons() {
                return sons;
            }

            public static class SonsBeanX implements Serializable {

                private List<DesignTypeBean> designType;

                public List<DesignTypeBean> getDesignType() {
                    return designType;
                }

                /**
                 * Second-level entries of a works classification; like job intention subkeys, they
                 * have no children.
                 */
                public static class DesignTypeBean extends Item {
                }
            }
        }

        public static class CategoryBean extends Item {
        }
    }
}
