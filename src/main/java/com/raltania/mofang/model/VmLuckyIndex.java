/*
 * An index model with a long countdown, amount and used counts, an adArr integer list, and a feed
 * of nested VmLucky entries, each with url, gold, desc and index.
 */
package com.raltania.mofang.model;

import java.util.List;

public class VmLuckyIndex extends BaseVm {

    /**
     * countDown : 34688914
     * amount : 12
     * used : 3
     * adArr : [0,0]
     */

    public long countDown;
    public int amount;
    public int used;
    public List<Integer> adArr;
    public List<VmLucky> feed;

    public static class VmLucky extends BaseVm {
        public String url;
        public int gold;
        public String desc;
        public int index;
    }

}
