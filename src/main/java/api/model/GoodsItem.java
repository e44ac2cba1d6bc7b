package api.model;

import com.google.gson.annotations.SerializedName;

/**
 * One purchasable plan of the goods list. price and originalPrice hold the shown prices; the
 * store's own prices replace them once billing has loaded the product details.
 */
public class GoodsItem {
    @SerializedName("goods_id")
    private String goodsId;
    @SerializedName("product_id")
    private String productId;
    @SerializedName("goods_type")
    private Integer goodsType;
    @SerializedName("month_type")
    private Integer monthType;
    @SerializedName("price")
    private String price;
    @SerializedName("original_price")
    private String originalPrice;
    @SerializedName("discount")
    private String discount;
    @SerializedName("is_recommend")
    private Integer isRecommend;

    public String getGoodsId() { return goodsId; }
    public void setGoodsId(String goodsId) { this.goodsId = goodsId; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public Integer getGoodsType() { return goodsType; }
    public void setGoodsType(Integer goodsType) { this.goodsType = goodsType; }
    public Integer getMonthType() { return monthType; }
    public void setMonthType(Integer monthType) { this.monthType = monthType; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getOriginalPrice() { return originalPrice; }
    public void setOriginalPrice(String originalPrice) { this.originalPrice = originalPrice; }
    public String getDiscount() { return discount; }
    public void setDiscount(String discount) { this.discount = discount; }
    public Integer getIsRecommend() { return isRecommend; }
    public void setIsRecommend(Integer isRecommend) { this.isRecommend = isRecommend; }

    /** The shown price: the same value as price. */
    public String getActualPriceDisplay() { return price; }
    public void setActualPriceDisplay(String value) { this.price = value; }
    /** The shown price before discount: the same value as originalPrice. */
    public String getOriginalPriceDisplay() { return originalPrice; }
    public void setOriginalPriceDisplay(String value) { this.originalPrice = value; }
}
