/*
 * Reads a project metadata XML file from the app assets with a pull parser and fills the public
 * collections with menu items, preferences, allow-listed string keys, modules, the package name
 * and reference strings grouped by language. A start tag's name is kept in key so that the text
 * event after it can be routed by tag. referenceLang, referenceKey and num carry the current
 * language, string key and language map across events. Parsing adds to whatever the collections
 * already hold, so parsing twice accumulates entries.
 */
package app.meta;

import android.content.Context;
import android.util.Xml;

import app.cache.ApplangaConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ProjectMetaParser {
    public String packageName;
    public final ArrayList<MenuModel> menuModels;
    public final ArrayList<PreferenceModel> preferences;
    /**
     * Maps a normalized language tag to a map from string key to reference text. The inner maps
     * are filled while a ReferenceStrings element is open.
     */
    public final Map<String, Map<String, String>> referencedStrings = new HashMap();
    public final Set<String> allowStrings;
    /**
     * ProjectModule does not override equals, so two entries with the same name are both kept.
     */
    public final Set<ProjectModule> modules;
    public boolean loaded;

    @Override
    public String toString() {
        StringBuilder sb = StringBuilderFactory.create("ApplangaMeta : allowStrings: ");
        sb.append(this.allowStrings.size());
        sb.append("; modules : ");
        sb.append(this.modules.size());
        sb.append(" package name : ");
        sb.append(this.packageName);
        sb.append("; referenced strings: (languages: ");
        sb.append(this.referencedStrings.keySet().size());
        sb.append("; references: ");

        // The entries of all languages are added up. Two languages with 3 and 4 strings give 7.
        int references = 0;
        for (Map.Entry<String, Map<String, String>> entry : this.referencedStrings.entrySet()) {
            references += entry.getValue().size();
        }

        return StringBuilderUtils.appendIntAndString(sb, references, ")");
    }

    /**
     * Expects "name:version" pairs separated by commas. For example, "core:1.2,ui:3.0" yields two
     * modules. An entry without a colon, including the one produced by an empty input, makes
     * substring throw StringIndexOutOfBoundsException.
     */
    public final void parseModules(String modulesString) {
        for (String entry : modulesString.split(",")) {
            ProjectModule module = new ProjectModule();
            module.name = entry.substring(0, entry.indexOf(":"));
            // The version is everything after the first colon, so "core:1.2:3" gives the version
            // "1.2:3".
            module.version = entry.substring(entry.indexOf(":") + 1, entry.length());
            this.modules.add(module);
        }

    }

    /**
     * Parse and I/O errors propagate to the caller after the stream is closed. Entries added
     * before the error stay in the collections.
     */
    public final void parseMetaFile(Context context, String proj_asset_name, boolean update_mode) throws IOException, XmlPullParserException {
        XmlPullParser parser;
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(proj_asset_name);

            parser = Xml.newPullParser();
            // A null encoding lets the parser detect the encoding from the document itself.
            parser.setInput((InputStream) inputStream, (String) null);
            int event_type = parser.getEventType();
            // num is the map of the ReferenceStrings element being read. It is null outside one,
            // which drops the texts of any ReferenceString found there.
            Map num = null;
            String key = "";
            String referenceLang = "";
            String referenceKey = "";

            // Event 1 is the end of the document, and event 0, the start of the document, does
            // nothing.
            while (event_type != 1) {
                int code = 3;
                switch (event_type) {
                    case 0:
                    case 1:
                        break;
                    // For a start tag, the name is kept in key so the text event that follows can
                    // be routed by the same tag.
                    case 2:
                        key = parser.getName();
                        switch (key) {
                            case "ReferenceStrings":
                                code = 5;
                                break;
                            case "AllowStrings":
                                code = 0;
                                break;
                            case "ReferenceString":
                                code = 6;
                                break;
                            case "PluginVersion":
                                code = 2;
                                break;
                            case "PackageName":
                                code = 1;
                                break;
                            case "Preference":
                                code = 4;
                                break;
                            case "Menu":
                                code = 3;
                                break;
                            default:
                                code = -1;
                        }

                        switch (code) {
                            case 3:
                                MenuModel modelMenu = new MenuModel(parser);
                                this.menuModels.add(modelMenu);
                                break;
                            case 4:
                                PreferenceModel modelPrefs = new PreferenceModel(parser);
                                this.preferences.add(modelPrefs);
                                break;
                            case 5:
                                if (referenceLang == null) {
                                    AppLog.warn("ApplangaMeta: parse reference strings no language found?");
                                    break;
                                }

                                // An existing map for the language is reused so repeated blocks
                                // merge. The lookup uses referenceLang as it stands before this
                                // tag's own lang attribute is read below.
                                Map items = (Map) this.referencedStrings.get(referenceLang);
                                num = items == null ? (Map) (new HashMap()) : items;

                                for (int i = 0; i < parser.getAttributeCount(); ++i) {
                                    String name = parser.getAttributeName(i);
                                    String value = parser.getAttributeValue(i);
                                    if ("lang".equals(name)) {
                                        referenceLang = ApplangaConfig.getNormalizedLanguageTag(value);
                                    }
                                }
                                break;
                            case 6:
                                // The key is kept until the text event of this tag stores it with
                                // its value.
                                for (int i = 0; i < parser.getAttributeCount(); ++i) {
                                    String attr = parser.getAttributeName(i);
                                    if ("key".equals(attr)) {
                                        referenceKey = parser.getAttributeValue(i);
                                    }
                                }
                                break;
                        }
                        break;
                    // For a text event, key still names the last opened tag. After an end tag key
                    // is empty, which maps to -1, so text between elements is ignored.
                    case 4:
                        switch (key) {
                            case "ReferenceStrings":
                                code = 5;
                                break;
                            case "AllowStrings":
                                code = 0;
                                break;
                            case "ReferenceString":
                                code = 6;
                                break;
                            case "PluginVersion":
                                code = 2;
                                break;
                            case "PackageName":
                                code = 1;
                                break;
                            case "Preference":
                                code = 4;
                                break;
                            case "Menu":
                                code = 3;
                                break;
                            default:
                                code = -1;
                        }

                        switch (code){
                            case 0:
                                // comma separated list; startIndex counts the characters of the current item
                                String alStrings = parser.getText();
                                char[] charArray = alStrings.toCharArray();
                                int startIndex = 0;
                                int i = 0;

                                // For example, "a,bc,,d" adds "a", "bc" and "d". Empty items are
                                // skipped and spaces are kept.
                                for (int chars = charArray.length; i < chars; ++i) {
                                    char currentChar = charArray[i];
                                    if (currentChar == 44) {
                                        if (startIndex > 0) {
                                            // The item starts startIndex characters before the
                                            // separator at i.
                                            this.allowStrings.add(new String(charArray, i - startIndex, startIndex));
                                        }

                                        startIndex = 0;
                                    } else {
                                        ++startIndex;
                                    }
                                }

                                // This adds the last item, which has no separator after it.
                                if (startIndex > 0) {
                                    this.allowStrings.add(new String(charArray, charArray.length - startIndex, startIndex));
                                }
                                break;
                            case 1:
                                // The package name is taken only in update mode.
                                if (update_mode) {
                                    this.packageName = parser.getText();
                                }
                                break;
                            case 2:
                                parseModules(parser.getText());
                                break;
                            case 6:
                                String requestedLang = parser.getText();
                                if (referenceKey != null && requestedLang != null && num != null) {
                                    num.put(referenceKey, requestedLang);
                                    // Clearing the key means a second text chunk for the same tag
                                    // is not stored.
                                    referenceKey = null;
                                }
                                break;
                        }
                        break;
                    case 3:
                        if ("ReferenceStrings".equals(parser.getName())) {
                            // The map is stored under the language read from the tag's lang
                            // attribute, and then both are reset for the next block.
                            this.referencedStrings.put(referenceLang, num);
                            referenceLang = "";
                            num = null;
                        }

                        key = "";
                        // The return value is discarded.
                        parser.getText();
                }

                event_type = parser.next();
            }

        } finally {
            if (inputStream != null) {
                inputStream.close();

            }
        }
    }

    /**
     * referencedStrings is created where it is declared, and the other collections start empty
     * here. loaded stays false, since nothing in this class sets it.
     */
    public ProjectMetaParser() {
        this.allowStrings = new HashSet();
        this.modules = new HashSet();
        this.menuModels = new ArrayList();
        this.preferences = new ArrayList();
        this.loaded = false;
    }
}
