package in.evnerex.engineeringbuddy.ebXchange.chat;

/**
 * One conversation about one ad, from the chat-list JSON. The contact is the other side: the buyer
 * (bid, bimg, bname) on the selling page, type "s", or the seller (sid, simg, sname) on the buying
 * page, type "b". The getters feed ChatHome's extras cid, adid, type, cname, cimage and adtitle.
 */
public class ChatHeadStructure {

    private String id, adid, contact, contactImage, adTitle, contactName, type, date;

    public ChatHeadStructure(String id, String adid, String contact, String contactImage, String adTitle,
                             String contactName, String type, String date) {
        this.id = id;
        this.adid = adid;
        this.contact = contact;
        this.contactImage = contactImage;
        this.adTitle = adTitle;
        this.contactName = contactName;
        this.type = type;
        this.date = date;
    }

    public String getAdid() {
        return adid;
    }

    public String getContact() {
        return contact;
    }

    public String getContactImage() {
        return contactImage;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getContactName() {
        return contactName;
    }

    public String getType() {
        return type;
    }

    public String getDate() {
        return date;
    }
}
