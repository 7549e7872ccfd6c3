// Part of the stand-in for the app's backend and SSO service, for local runs and tests (see BackendStandIn).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The $filter grammar the app's filter builders emit, parsed into a tree and applied to a row:
 * <pre>
 *   expr    := and ("or" and)*
 *   and     := unary ("and" unary)*
 *   unary   := "not" unary | "(" expr ")" | operand [op operand]      op: eq ne lt gt le ge
 *   operand := Field[/Sub] | 'text' | datetime'…' | guid'…' | number | true | false | null
 *            | fn(operand, …)   fn: substringof startswith endswith contains tolower toupper
 *                                   trim length year month day
 * </pre>
 * A bare field ("Confirmed", "not Cancelled") is true when the field is true. Fields are looked up
 * without case; a field the row lacks reads as null.
 */
final class ODataFilter {

    interface Node {
        Object eval(JsonObject row);
    }

    private final List<String> tokens;
    private int pos;

    private ODataFilter(String text) throws ApiFailure {
        this.tokens = tokenize(text);
    }

    /** Parses a filter; null or blank gives a filter that keeps every row. */
    static Node parse(String text) throws ApiFailure {
        if (text == null || text.trim().isEmpty()) return row -> Boolean.TRUE;
        ODataFilter p = new ODataFilter(text);
        Node n = p.orExpr();
        if (p.pos < p.tokens.size()) throw bad("unexpected '" + p.tokens.get(p.pos) + "' in $filter: " + text);
        return n;
    }

    static boolean matches(Node filter, JsonObject row) {
        return Values.truth(filter.eval(row));
    }

    private static ApiFailure bad(String message) {
        return ApiFailure.badRequest("Invalid $filter: " + message);
    }

    // ---- tokens: ( ) , 'text' prefix'text' words numbers

    private static List<String> tokenize(String s) throws ApiFailure {
        List<String> out = new ArrayList<>();
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (c == '(' || c == ')' || c == ',') {
                out.add(String.valueOf(c));
                i++;
            } else {
                int start = i;
                if (c != '\'') {
                    while (i < s.length() && !Character.isWhitespace(s.charAt(i)) && "(),'".indexOf(s.charAt(i)) < 0) i++;
                }
                if (i < s.length() && s.charAt(i) == '\'') {
                    i++;
                    while (true) {
                        if (i >= s.length()) throw bad("unclosed quote in " + s);
                        if (s.charAt(i) == '\'') {
                            if (i + 1 < s.length() && s.charAt(i + 1) == '\'') {
                                i += 2;
                                continue;
                            }
                            i++;
                            break;
                        }
                        i++;
                    }
                }
                out.add(s.substring(start, i));
            }
        }
        return out;
    }

    private String peek() {
        return pos < tokens.size() ? tokens.get(pos) : null;
    }

    private boolean accept(String word) {
        String t = peek();
        if (t != null && t.equalsIgnoreCase(word)) {
            pos++;
            return true;
        }
        return false;
    }

    private void expect(String word) throws ApiFailure {
        if (!accept(word)) throw bad("'" + word + "' expected at " + (peek() == null ? "end" : "'" + peek() + "'"));
    }

    private Node orExpr() throws ApiFailure {
        Node left = andExpr();
        while (accept("or")) {
            Node l = left, r = andExpr();
            left = row -> Values.truth(l.eval(row)) || Values.truth(r.eval(row));
        }
        return left;
    }

    private Node andExpr() throws ApiFailure {
        Node left = unary();
        while (accept("and")) {
            Node l = left, r = unary();
            left = row -> Values.truth(l.eval(row)) && Values.truth(r.eval(row));
        }
        return left;
    }

    private Node unary() throws ApiFailure {
        if (accept("not")) {
            Node inner = unary();
            return row -> !Values.truth(inner.eval(row));
        }
        Node left;
        if (accept("(")) {
            left = orExpr();
            expect(")");
        } else {
            left = operand();
        }
        String op = peek();
        if (op == null) return left;
        switch (op.toLowerCase(Locale.ROOT)) {
            case "eq": case "ne": case "lt": case "gt": case "le": case "ge":
                pos++;
                Node right = operand();
                return comparison(op.toLowerCase(Locale.ROOT), left, right);
            default:
                return left;
        }
    }

    private static Node comparison(String op, Node left, Node right) {
        return row -> {
            Object a = left.eval(row), b = right.eval(row);
            switch (op) {
                case "eq": return Values.equal(a, b);
                case "ne": return !Values.equal(a, b);
                default:
                    Integer c = Values.compare(a, b);
                    if (c == null) return false;
                    switch (op) {
                        case "lt": return c < 0;
                        case "gt": return c > 0;
                        case "le": return c <= 0;
                        default: return c >= 0;
                    }
            }
        };
    }

    private Node operand() throws ApiFailure {
        String t = peek();
        if (t == null) throw bad("operand expected at end");
        pos++;
        if (t.equals("(")) {
            Node inner = orExpr();
            expect(")");
            return inner;
        }
        int quote = t.indexOf('\'');
        if (quote >= 0) {
            String prefix = t.substring(0, quote).toLowerCase(Locale.ROOT);
            String text = t.substring(quote + 1, t.length() - 1).replace("''", "'");
            // An X'…' literal stays its raw hex text here and is compared as a string, whereas
            // OData reads it as binary data.
            if (prefix.isEmpty() || prefix.equals("guid") || prefix.equals("x")) {
                return row -> text;
            }
            if (prefix.equals("datetime") || prefix.equals("datetimeoffset")) {
                LocalDateTime d = Values.date(text);
                if (d == null) throw bad("bad date " + t);
                return row -> d;
            }
            throw bad("unknown literal " + t);
        }
        String lower = t.toLowerCase(Locale.ROOT);
        switch (lower) {
            case "null": return row -> null;
            case "true": return row -> Boolean.TRUE;
            case "false": return row -> Boolean.FALSE;
            default:
                break;
        }
        if (t.matches("[-+]?\\d+(\\.\\d+)?[mMdDfFlL]?")) {
            String digits = t.replaceAll("[mMdDfFlL]$", "");
            BigDecimal n = new BigDecimal(digits);
            return row -> n;
        }
        if (accept("(")) {
            List<Node> args = new ArrayList<>();
            if (!accept(")")) {
                do {
                    args.add(orExpr());
                } while (accept(","));
                expect(")");
            }
            return function(lower, args);
        }
        if (!t.matches("[A-Za-z_][A-Za-z0-9_./]*")) throw bad("unexpected '" + t + "'");
        // As in $orderby, a dot here splits a field path just as OData's slash does.
        String[] path = t.split("[/.]");
        return row -> Values.of(field(row, path));
    }

    private static JsonElement field(JsonObject row, String[] path) {
        JsonElement cur = row;
        for (String part : path) {
            if (cur == null || !cur.isJsonObject()) return null;
            cur = Json.get(cur.getAsJsonObject(), part);
        }
        return cur;
    }

    private static Node function(String name, List<Node> args) throws ApiFailure {
        switch (name) {
            case "substringof":
                need(name, args, 2);
                // These four string functions compare without case here, whereas OData's
                // substringof, contains, startswith and endswith are case-sensitive, which is why
                // clients usually wrap operands in tolower.
                return row -> textOf(args.get(1).eval(row)).toLowerCase().contains(textOf(args.get(0).eval(row)).toLowerCase());
            case "contains":
                need(name, args, 2);
                return row -> textOf(args.get(0).eval(row)).toLowerCase().contains(textOf(args.get(1).eval(row)).toLowerCase());
            case "startswith":
                need(name, args, 2);
                return row -> textOf(args.get(0).eval(row)).toLowerCase().startsWith(textOf(args.get(1).eval(row)).toLowerCase());
            case "endswith":
                need(name, args, 2);
                return row -> textOf(args.get(0).eval(row)).toLowerCase().endsWith(textOf(args.get(1).eval(row)).toLowerCase());
            case "tolower":
                need(name, args, 1);
                return row -> textOf(args.get(0).eval(row)).toLowerCase();
            case "toupper":
                need(name, args, 1);
                return row -> textOf(args.get(0).eval(row)).toUpperCase();
            case "trim":
                need(name, args, 1);
                return row -> textOf(args.get(0).eval(row)).trim();
            case "length":
                need(name, args, 1);
                // A null or missing field gives length 0 here, because textOf turns null into an
                // empty string; OData's canonical functions give null for a null argument.
                return row -> new BigDecimal(textOf(args.get(0).eval(row)).length());
            case "year": case "month": case "day":
                need(name, args, 1);
                return row -> {
                    LocalDateTime d = Values.date(args.get(0).eval(row));
                    if (d == null) return null;
                    int v = name.equals("year") ? d.getYear() : name.equals("month") ? d.getMonthValue() : d.getDayOfMonth();
                    return new BigDecimal(v);
                };
            default:
                throw bad("unknown function " + name);
        }
    }

    private static void need(String name, List<Node> args, int count) throws ApiFailure {
        if (args.size() != count) throw bad(name + " takes " + count + " argument(s)");
    }

    private static String textOf(Object v) {
        return v == null ? "" : v.toString();
    }
}
