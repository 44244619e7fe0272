package in.evnerex.engineeringbuddy.ebXchange.chat;

import in.evnerex.engineeringbuddy.ebXchange.ProductStructure;

import java.util.ArrayList;

/**
 * One of the user's own ads on the selling page, with the number of interested buyers ("chats")
 * and one chat head per buyer.
 */
public class ProductWithChatStructure extends ProductStructure {

    private String chats;
    private ArrayList<ChatHeadStructure> chatHeads;

    public ProductWithChatStructure(String id, String title, String year, String stream, String price, String time,
                                    String city, String details, String type, String image, String userid, String uname,
                                    String email, String sub, String upic, String status, String chats,
                                    ArrayList<ChatHeadStructure> chatHeads) {
        super(id, title, year, stream, price, time, city, details, type, image, userid, uname, email, sub, upic, status, null);
        this.chats = chats;
        this.chatHeads = chatHeads;
    }

    public String getChats() {
        return chats;
    }

    public ArrayList<ChatHeadStructure> getChatHeadStructureList() {
        return chatHeads;
    }
}
