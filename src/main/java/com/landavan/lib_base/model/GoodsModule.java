/*
 * Wraps a list of ListBean entries with name, pic and price.
 */
package com.landavan.lib_base.model;

import java.util.List;

public class GoodsModule {
    public List<ListBean> list;

    public static class ListBean {
        public String name;
        public String pic;
        /**
         * Price is kept as a string; no number parsing happens here.
         */
        public String price;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getPrice() {
            return price;
        }
    }
}
