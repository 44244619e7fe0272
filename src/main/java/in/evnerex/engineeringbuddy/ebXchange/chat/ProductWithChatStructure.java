package in.evnerex.engineeringbuddy.ebXchange.chat;

import java.util.ArrayList;

/**
 * One of the user's own ads on the selling page, with the number of interested buyers ("chats")
 * and one chat head per buyer.
 */
public class ProductWithChatStructure {

    private String id, title, year, stream, price, time, city, details, type, image, userid, uname, email, sub, upic, status, chats;
    private ArrayList<ChatHeadStructure> chatHeads;

    public ProductWithChatStructure(String id, String title, String year, String stream, String price, String time,
                                    String city, String details, String type, String image, String userid, String uname,
                                    String email, String sub, String upic, String status, String chats,
                                    ArrayList<ChatHeadStructure> chatHeads) {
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
        this.chats = chats;
        this.chatHeads = chatHeads;
    }

    public String getTitle() {
        return title;
    }

    public String getYear() {
        return year;
    }

    public String getStream() {
        return stream;
    }

    public String getPrice() {
        return price;
    }

    public String getDetails() {
        return details;
    }

    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getSubject() {
        return sub;
    }

    public String getChats() {
        return chats;
    }

    public ArrayList<ChatHeadStructure> getChatHeadStructureList() {
        return chatHeads;
    }
}
