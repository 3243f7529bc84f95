/*
 * Holds one module's name and version as split by parseModules. Both start as empty strings, so
 * toString shows empty text rather than null before the fields are set.
 */
package app.meta;

public class ProjectModule {

    public String version;
    public String name;

    public ProjectModule() {
        this.version = "";
        this.name = "";
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilderFactory.create("ProjectModule: name = ");
        sb.append(this.name);
        sb.append("; version = ");
        return StringAppender.appendAndToString(sb, this.version, ";");
    }

}
