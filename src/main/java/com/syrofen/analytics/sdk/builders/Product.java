package com.syrofen.analytics.sdk.builders;

/**
 * Plain holder for a product id, purchase type, item type, event id and rule id. Each setter
 * overwrites one field and returns the same object, so a product can be filled in one chained
 * expression. Each getter returns the value last set, or null if none was set.
 */
public final class Product{

    private String prduct_id,PurchaseType,ItemType,eventId,ruleId;

    public Product setProductId(String productId){
         this.prduct_id =productId;
        return this;
    }
    public Product setPurchaseType(String type){
         this.PurchaseType =type;
        return this;
    }
    public Product setItemType(String type){
         this.ItemType =type;
        return this;
    }
    public Product setEventId(String id){
         this.eventId =id;
        return this;
    }
    public Product setRuleId(String ruleid){
         this.ruleId =ruleid;
        return this;
    }
   public String getProductId(){
        return prduct_id;
    }
    public String getPurchaseType(){
        return PurchaseType ;
    }
    public String getItemType(){
        return ItemType ;
    }
    public String getEventId(){
        return eventId;
    }
    public String getRuleId(){
        return ruleId;
    }
}
