/*
 * Holds one class record as plain strings. ClassesHome builds each instance from a server JSON
 * object, and ClassesListViewAdapter reads it for list rows and copies every field into the Intent
 * extras sent when a row is tapped.
 */
package in.evnerex.engineeringbuddy.classes;

public class ClassesContainer {

    private String name, Address, Email, Message, website;
    /**
     * contact starts as "100" only through the no-argument constructor, and the full constructor
     * overwrites it. Every other field starts null until a setter runs, so getters such as getyear
     * can return null.
     */
    private String contact = "100", Location, Fees, url, year;

    public ClassesContainer() {

    }

    /**
     * All arguments are strings passed by position, so a swapped pair such as Location and Fees
     * still compiles. ClassesHome passes them in exactly this order.
     */
    public ClassesContainer(String name, String Address, String Email, String Message, String website, String contact, String Location, String Fees, String url, String year) {
        this.name = name;
        this.Address = Address;
        this.Email = Email;
        this.Message = Message;
        this.website = website;
        this.contact = contact;
        this.Location = Location;
        this.Fees = Fees;
        this.url = url;
        this.year = year;
    }

    public String getyear() {
        return year;
    }

    public void setyear(String year) {
        this.year = year;
    }

    public String getname() {
        return name;
    }

    public void setname(String name) {
        this.name = name;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getwebsite() {
        return website;
    }

    public void setwebsite(String website) {
        this.website = website;
    }

    public String getcontact() {
        return contact;
    }

    public void setcontact(String contact) {
        this.contact = contact;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public String getFees() {
        return Fees;
    }

    public void setFees(String Fees) {
        this.Fees = Fees;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
