package com.telvonor.c.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The server dictionary (job intentions, salary ranges, labels, ...), cached as JSON under "dic_info".
 */
public class DicBean implements Serializable {

    private int dicVersion;
    private DictionaryVosBean dictionaryVos;

    public int getDicVersion() {
        return dicVersion;
    }

    public void setDicVersion(int dicVersion) {
        this.dicVersion = dicVersion;
    }

    public DictionaryVosBean getDictionaryVos() {
        return dictionaryVos;
    }

    public void setDictionaryVos(DictionaryVosBean dictionaryVos) {
        this.dictionaryVos = dictionaryVos;
    }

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

        public void setJobIntention(List<JobIntentionBean> jobIntention) {
            this.jobIntention = jobIntention;
        }

        public List<salaryRangeScreenBean> getSalaryRangeScreen() {
            return salaryRangeScreen;
        }

        public void setSalaryRangeScreen(List<salaryRangeScreenBean> salaryRangeScreen) {
            this.salaryRangeScreen = salaryRangeScreen;
        }

        public List<SalaryRangeBean> getSalaryRange() {
            return salaryRange;
        }

        public void setSalaryRange(List<SalaryRangeBean> salaryRange) {
            this.salaryRange = salaryRange;
        }

        public List<SufferRequireBean> getSufferRequire() {
            return sufferRequire;
        }

        public void setSufferRequire(List<SufferRequireBean> sufferRequire) {
            this.sufferRequire = sufferRequire;
        }

        public List<EmployTypeBean> getEmployType() {
            return employType;
        }

        public void setEmployType(List<EmployTypeBean> employType) {
            this.employType = employType;
        }

        public List<WorkLabelBean> getWorkLabel() {
            return workLabel;
        }

        public void setWorkLabel(List<WorkLabelBean> workLabel) {
            this.workLabel = workLabel;
        }

        public List<SkillsLabelBean> getSkillsLabel() {
            return skillsLabel;
        }

        public void setSkillsLabel(List<SkillsLabelBean> skillsLabel) {
            this.skillsLabel = skillsLabel;
        }

        public List<EducationBean> getEducation() {
            return education;
        }

        public void setEducation(List<EducationBean> education) {
            this.education = education;
        }

        public List<WorksClassifyBean> getWorksClassify() {
            return worksClassify;
        }

        public void setWorksClassify(List<WorksClassifyBean> worksClassify) {
            this.worksClassify = worksClassify;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        public void setCategory(List<CategoryBean> category) {
            this.category = category;
        }

        public static class JobIntentionBean implements Serializable {

            private String id;
            private String dicValue;
            private SonsBean sons;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDicValue() {
                return dicValue;
            }

            public void setDicValue(String dicValue) {
                this.dicValue = dicValue;
            }

            public SonsBean getSons() {
                return sons;
            }

            public void setSons(SonsBean sons) {
                this.sons = sons;
            }

            public static class SonsBean implements Serializable {

                private List<JobIntentionSubkeyBean> jobIntentionSubkey;

                public List<JobIntentionSubkeyBean> getJobIntentionSubkey() {
                    return jobIntentionSubkey;
                }

                public void setJobIntentionSubkey(List<JobIntentionSubkeyBean> jobIntentionSubkey) {
                    this.jobIntentionSubkey = jobIntentionSubkey;
                }

                public static class JobIntentionSubkeyBean implements Serializable {

                    private String id;
                    private String dicValue;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getDicValue() {
                        return dicValue;
                    }

                    public void setDicValue(String dicValue) {
                        this.dicValue = dicValue;
                    }
                }
            }
        }

        public static class salaryRangeScreenBean implements Serializable {

            private String id;
            private String dicValue;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDicValue() {
                return dicValue;
            }

            public void setDicValue(String dicValue) {
                this.dicValue = dicValue;
            }
        }

        public static class SalaryRangeBean implements Serializable {

            private String id;
            private String dicValue;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDicValue() {
                return dicValue;
            }

            public void setDicValue(String dicValue) {
                this.dicValue = dicValue;
            }
        }

        public static class SufferRequireBean implements Serializable {

            private String id;
            private String dicValue;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDicValue() {
                return dicValue;
            }

            public void setDicValue(String dicValue) {
                this.dicValue = dicValue;
            }
        }

        public static class EmployTypeBean implements Serializable {

            private String id;
            private String dicValue;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDicValue() {
                return dicValue;
            }

            public void setDicValue(String dicValue) {
                this.dicValue = dicValue;
            }
        }

        public static class WorkLabelBean implements Serializable {

            private String id;
            private String dicValue;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDicValue() {
                return dicValue;
            }

            public void setDicValue(String dicValue) {
                this.dicValue = dicValue;
            }
        }

        public static class SkillsLabelBean implements Serializable {

            private String id;
            private String dicValue;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDicValue() {
                return dicValue;
            }

            public void setDicValue(String dicValue) {
                this.dicValue = dicValue;
            }
        }

        public static class EducationBean implements Serializable {

            private String id;
            private String dicValue;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDicValue() {
                return dicValue;
            }

            public void setDicValue(String dicValue) {
                this.dicValue = dicValue;
            }
        }

        public static class WorksClassifyBean implements Serializable {

            private String id;
            private String dicValue;
            private SonsBeanX sons;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDicValue() {
                return dicValue;
            }

            public void setDicValue(String dicValue) {
                this.dicValue = dicValue;
            }

            public SonsBeanX getSons() {
                return sons;
            }

            public void setSons(SonsBeanX sons) {
                this.sons = sons;
            }

            public static class SonsBeanX implements Serializable {

                private List<DesignTypeBean> designType;

                public List<DesignTypeBean> getDesignType() {
                    return designType;
                }

                public void setDesignType(List<DesignTypeBean> designType) {
                    this.designType = designType;
                }

                public static class DesignTypeBean implements Serializable {

                    private String id;
                    private String dicValue;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getDicValue() {
                        return dicValue;
                    }

                    public void setDicValue(String dicValue) {
                        this.dicValue = dicValue;
                    }
                }
            }
        }

        public static class CategoryBean implements Serializable {

            private String id;
            private String dicValue;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDicValue() {
                return dicValue;
            }

            public void setDicValue(String dicValue) {
                this.dicValue = dicValue;
            }
        }
    }
}
