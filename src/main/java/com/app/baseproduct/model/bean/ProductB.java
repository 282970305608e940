/*
 * A product known only by its string id, used as ReturnBoxP's selected product.
 */
package com.app.baseproduct.model.bean;

public class ProductB {
    private String id;

    public String getId() {
        return id;
    }
}
