/*
 * Wraps a list of PaintingBean works. The list is null when absent, so check it before iterating.
 */
package com.drabelix.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The works waiting for (or having had) a teacher's review.
 */
public class ReviewBean implements Serializable {

    private List<PaintingBean> productionClientList;

    public List<PaintingBean> getProductionClientList() {
        return productionClientList;
    }
}
