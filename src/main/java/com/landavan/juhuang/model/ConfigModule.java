package com.landavan.juhuang.model;

import java.util.List;

public class ConfigModule {
    public CoinBean coin;

    public static class CoinBean {
        public String ratio;
        public List<ListBean> list;

        /**
         * price is in fen; isNew and isOpen are "1" for yes.
         */
        public static class ListBean {
            public int id;
            public int price;
            public String isNew;
            public String isOpen;
            public int day;
        }
    }
}
