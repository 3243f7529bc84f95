package app.text;

public final class StringConcat {

    /**
     * Joins the parts in order; a null part is written as "null", as with the + operator.
     */
    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
