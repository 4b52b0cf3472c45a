// Stand-in for the Baidu map SDK: ordering of place-search results.
package com.baidu.mapapi.search.poi;

public class PoiFilter {
    public static class SortName {
        public enum LifeSortName {
            DISTANCE
        }
    }

    public static class Builder {
        public Builder sortName(SortName.LifeSortName sortName) {
            return this;
        }

        public Builder sortRule(int rule) {
            return this;
        }

        public PoiFilter build() {
            return new PoiFilter();
        }
    }
}
