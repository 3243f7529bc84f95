/*
 * Holds one menu item's id, title, condensed title and layout name, read from the attributes of
 * the XML start tag the parser is on. A title of "$id", or a condensed title of "$id" or "$title",
 * is replaced by the matching value.
 */
package app.meta;

import org.xmlpull.v1.XmlPullParser;

public class MenuModel {
    public String id;
    public String title;
    public String titleCondensed;
    public String layoutName;

    /**
     * Placeholders are resolved after each attribute against the values read so far. With
     * title="$id" listed before id="home", the title becomes null. With id listed first, the title
     * becomes "home". Attributes with other names are ignored.
     */
    public MenuModel(XmlPullParser xmlPullParser) {
        for (int i = 0; i < xmlPullParser.getAttributeCount(); ++i) {
            String name = xmlPullParser.getAttributeName(i);
            String value = xmlPullParser.getAttributeValue(i);
            switch (name) {
                case "id":
                    this.id = value;
                    break;
                case "title":
                    this.title = value;
                    break;
                case "layoutName":
                    this.layoutName = value;
                    break;
                case "titleCondensed":
                    this.titleCondensed = value;
                    break;
            }

            if (this.title != null) {
                if (this.title.equals("$id")) {
                    this.title = this.id;
                }
            }

            if (this.titleCondensed != null) {
                String newValue2;

                // "$title" takes the title after its own placeholder has been resolved. Any other
                // value is kept, and continue just moves on to the next attribute. Once a
                // placeholder is replaced, later attributes leave the value alone.
                switch (this.titleCondensed) {

                    case "$title":
                        newValue2 = this.title;
                        break;
                    case "$id":
                        newValue2 = this.id;
                        break;
                    default:
                        continue;
                }
                this.titleCondensed = newValue2;
            }
        }

    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilderFactory.create("MenuModel: id = ");
        sb.append(this.id);
        sb.append("; title = ");
        sb.append(this.title);
        sb.append("; titleCondensed = ");
        sb.append(this.titleCondensed);
        sb.append("; layoutName = ");
        return StringAppender.appendAndToString(sb, this.layoutName, ";");
    }
}
