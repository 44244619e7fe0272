/*
 * Immutable holder for one college's data, filled once through the constructor and read through
 * getters.
 */
package in.evnerex.engineeringbuddy.findcollege;

public class FindCollege_Container {

    private String place;
    private String collegename;
    private String gpsaddress;
    private String collegeaddress;
    private int owncode;
    private String description;
    private String collegecontact;
    private String collegecode;

    /**
     * The argument order differs from the field order: desc comes fourth, before collegeaddress,
     * and owncode is last, so positional calls must follow this signature.
     */
    public FindCollege_Container(String place, String collegename, String gpsaddress,String desc, String collegeaddress, String collegecontact, String collegecode, int owncode)
    {
        this.place = place;
        this.collegename = collegename;
        this.gpsaddress = gpsaddress;
        this.collegeaddress = collegeaddress;
        this.owncode = owncode;
        this.description = desc;
        this.collegecontact = collegecontact;
        this.collegecode = collegecode;
    }

    public String getPlace()
    {
        return place;
    }

    public String getColName()
    {
        return collegename;
    }

    public String getGPSAddress()
    {
        return gpsaddress;
    }

    /**
     * The only non-string field; its meaning is not set here.
     */
    public int getOwnCode()
    {
        return owncode;
    }

    public String getColAddress()
    {
        return collegeaddress;
    }

    public String getColContact()
    {
        return collegecontact;
    }

    public String getColCode()
    {
        return collegecode;
    }

    public String getDesc()
    {
        return description;
    }

}
