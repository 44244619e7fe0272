/*
 * Holds one discussion post as strings: stream code, post id, question text, time, poster name and
 * picture URL, comment count, upload id and an attached image URL. Every field starts as "na", so
 * an instance built with no arguments returns that text rather than null until its setters fill
 * it.
 */
package in.evnerex.engineeringbuddy.discussion;

public class DiscussionContainer {
    /**
     * Comments holds the count as text; DiscussionHomeAdapter parses it with Integer.parseInt, so
     * it must contain digits by the time a row is shown.
     */
    private String Stream = "na", Id = "na", Que = "na", Time = "na", Name = "na", Pic = "na", Comments = "na", UploadId = "na", image = "na";


    public DiscussionContainer() {

    }

    /**
     * Takes the nine values in declaration order; passing null for any of them replaces the "na"
     * default with null.
     */
    public DiscussionContainer(String Stream, String Id, String Que, String Time, String Name, String Pic, String Comments, String UploadId, String image) {

        this.Stream = Stream;
        this.Id = Id;
        this.Que = Que;
        this.Time = Time;
        this.Name = Name;
        this.Pic = Pic;
        this.Comments = Comments;
        this.UploadId = UploadId;
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getStream() {
        return Stream;
    }

    public void setStream(String Stream) {
        this.Stream = Stream;
    }

    public String getUploadId() {
        return UploadId;
    }

    public void setUploadId(String UploadId) {
        this.UploadId = UploadId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getQue() {
        return Que;
    }

    public void setQue(String Que) {
        this.Que = Que;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String Pic) {
        this.Pic = Pic;
    }

    public String getComments() {
        return Comments;
    }

    public void setComments(String Comments) {
        this.Comments = Comments;
    }
}
