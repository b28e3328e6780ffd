/*
 * Nests provinces, cities and districts as three levels of the same shape. Each level keeps an id,
 * a name and, above district level, its child list. Each level implements the picker interface, so
 * a picker can show any level by its name. The no-argument constructors allow filling from JSON;
 * the full constructors build the tree in code.
 */
package com.telvonor.base.data;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

/**
 * 省、市、区三级地址，供地址选择器使用（选择器显示 getPickerViewText）。
 */
public class ProvinceData implements IPickerViewData, Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private List<CitysBean> citys;

    public ProvinceData() {
    }

    public ProvinceData(int id, String name, List<CitysBean> citys) {
        this.id = id;
        this.name = name;
        this.citys = citys;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returned as stored, so it is null when neither the JSON nor the constructor supplied a list;
     * callers must check before iterating, unlike the lazily created lists in the other beans.
     */
    public List<CitysBean> getCitys() {
        return citys;
    }

    @Override
    public String getPickerViewText() {
        // A null name shows as an empty string, so the picker never receives null; the city and
        // district levels follow the same rule.
        return name == null ? "" : name;
    }

    public static class CitysBean implements IPickerViewData, Serializable {

        private static final long serialVersionUID = 1L;

        private int id;
        private String name;
        private List<DistrictsBean> districts;

        public CitysBean() {
        }

        public CitysBean(int id, String name, List<DistrictsBean> districts) {
            this.id = id;
            this.name = name;
            this.districts = districts;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Like getCitys, returned as stored and possibly null.
         */
        public List<DistrictsBean> getDistricts() {
            return districts;
        }

        @Override
        public String getPickerViewText() {
            return name == null ? "" : name;
        }

        public static class DistrictsBean implements IPickerViewData, Serializable {

            private static final long serialVersionUID = 1L;

            private int id;
            /** 所属城市 id */
            private int cityId;
            private String name;

            public DistrictsBean() {
            }

            public DistrictsBean(int id, int cityId, String name) {
                this.id = id;
                this.cityId = cityId;
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            @Override
            public String getPickerViewText() {
                return name == null ? "" : name;
            }
        }
    }
}
