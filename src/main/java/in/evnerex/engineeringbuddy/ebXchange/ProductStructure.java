/*
 * Carries one ad as seventeen strings taken as they come, price, year and quantity included, so no
 * number is parsed here. Identity rests on id alone, because equals and hashCode both read only
 * id. A HashSet, or List.contains, therefore treats two ads with the same id as one, even when
 * their other fields differ.
 */
package in.evnerex.engineeringbuddy.ebXchange;

/**
 * One ad from the ebXchange JSON (keys id, title, year, stream, price, time, city, details, type,
 * image, userid, uname, email, sub, upic, status, qty). Two ads are equal when their ids are equal,
 * so the lists can skip an ad that a later page repeats.
 */
public class ProductStructure {

    /**
     * id has no setter and is never reassigned, so an ad's hash stays stable while it sits in a
     * hashed collection.
     */
    private String id, title, year, stream, price, time, city, details, type, image, userid, uname, email, sub, upic, status, qty;

    public ProductStructure(String id, String title, String year, String stream, String price, String time, String city,
                            String details, String type, String image, String userid, String uname, String email, String sub,
                            String upic, String status, String qty) {
        this.id = id;
        this.title = title;
        this.year = year;
        this.stream = stream;
        this.price = price;
        this.time = time;
        this.city = city;
        this.details = details;
        this.type = type;
        this.image = image;
        this.userid = userid;
        this.uname = uname;
        this.email = email;
        this.sub = sub;
        this.upic = upic;
        this.status = status;
        this.qty = qty;
    }

    public String getID() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * getDate returns the time field, so "date" and "time" name the same value.
     */
    public String getDate() {
        return time;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getUserID() {
        return userid;
    }

    public String getUserName() {
        return uname;
    }

    public String getEmail() {
        return email;
    }

    public String getSubject() {
        return sub;
    }

    public void setSubject(String sub) {
        this.sub = sub;
    }

    public String getUpic() {
        return upic;
    }

    public String getStatus() {
        return status;
    }

    /**
     * qty is read through getStatusQty. ProductWithChatStructure passes null for it.
     */
    public String getStatusQty() {
        return qty;
    }

    public void setStatusQty(String qty) {
        this.qty = qty;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because this uses instanceof, a ProductWithChatStructure can equal a plain
        // ProductStructure with the same id, since the subclass does not override equals.
        if (!(o instanceof ProductStructure)) return false;
        ProductStructure other = (ProductStructure) o;
        // A null id equals only another null id, and hashCode maps it to 0, so equal ads always
        // have equal hashes.
        return id == null ? other.id == null : id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
