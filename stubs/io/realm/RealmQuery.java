/*
 * Stand-in for Realm Java's io.realm.RealmQuery: conditions on field values (paths with dots
 * follow links; a list on the path matches when any element does), joined by and / or, in groups,
 * with not; sorted. Run over the stored objects of a class, or over a RealmList / RealmResults.
 * The async forms give results that are already loaded; their listeners fire once when added.
 */
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<?> source;
    private final Deque<Group> groups = new ArrayDeque<>();
    private boolean negateNext;
    private String[] sortFields = new String[0];
    private Sort[] sortOrders = new Sort[0];

    RealmQuery(Realm realm, Class<E> clazz, List<?> source) {
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
        groups.push(new Group(false));
    }

    /** Alternatives (or) of conditions that must all hold (and). */
    private static final class Group {
        final boolean negated;
        final List<List<Predicate<Object>>> alternatives = new ArrayList<>();

        Group(boolean negated) {
            this.negated = negated;
            alternatives.add(new ArrayList<>());
        }

        Predicate<Object> freeze() {
            List<List<Predicate<Object>>> frozen = new ArrayList<>();
            for (List<Predicate<Object>> all : alternatives) frozen.add(new ArrayList<>(all));
            return object -> {
                for (List<Predicate<Object>> all : frozen) {
                    boolean holds = true;
                    for (Predicate<Object> condition : all) {
                        if (!condition.test(object)) {
                            holds = false;
                            break;
                        }
                    }
                    if (holds) return !negated;
                }
                return negated;
            };
        }
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        if (negateNext) {
            condition = condition.negate();
            negateNext = false;
        }
        List<List<Predicate<Object>>> alternatives = groups.peek().alternatives;
        alternatives.get(alternatives.size() - 1).add(condition);
        return this;
    }

    private RealmQuery<E> where(String field, Predicate<Object> test) {
        if (clazz != null && clazz != DynamicRealmObject.class) ModelFields.field(clazz, field.split("\\.")[0]);
        return add(object -> {
            for (Object value : ModelFields.values(object, field)) if (test.test(value)) return true;
            return false;
        });
    }

    static boolean same(Object a, Object b, Case casing) {
        if (a == null || b == null) return a == b;
        if (a instanceof String && b instanceof String) {
            return casing == Case.INSENSITIVE ? ((String) a).equalsIgnoreCase((String) b) : a.equals(b);
        }
        if (a instanceof Number && b instanceof Number) {
            boolean whole = !(a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float);
            return whole ? ((Number) a).longValue() == ((Number) b).longValue()
                    : ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a.equals(b);
    }

    private static String folded(Object value, Case casing) {
        return casing == Case.INSENSITIVE ? ((String) value).toLowerCase(Locale.ROOT) : (String) value;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return equalTo(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String field, String value, Case casing) {
        return where(field, v -> same(v, value, casing));
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return where(field, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String field, Long value) {
        return where(field, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return where(field, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> contains(String field, String value) {
        return contains(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String field, String value, Case casing) {
        return where(field, v -> v instanceof String && value != null && folded(v, casing).contains(folded(value, casing)));
    }

    public RealmQuery<E> beginsWith(String field, String value) {
        return beginsWith(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> beginsWith(String field, String value, Case casing) {
        return where(field, v -> v instanceof String && value != null && folded(v, casing).startsWith(folded(value, casing)));
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group(negateNext));
        negateNext = false;
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) throw new UnsupportedOperationException("endGroup() without a matching beginGroup()");
        return add(groups.pop().freeze());
    }

    public RealmQuery<E> or() {
        groups.peek().alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> not() {
        negateNext = true;
        return this;
    }

    public RealmQuery<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String field, Sort order) {
        return sort(new String[]{field}, new Sort[]{order});
    }

    public RealmQuery<E> sort(String field1, Sort order1, String field2, Sort order2) {
        return sort(new String[]{field1, field2}, new Sort[]{order1, order2});
    }

    public RealmQuery<E> sort(String[] fields, Sort[] orders) {
        if (fields.length != orders.length) throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        sortFields = fields.clone();
        sortOrders = orders.clone();
        return this;
    }

    private RealmResults<E> results(boolean async) {
        if (groups.size() > 1) throw new UnsupportedOperationException("Missing endGroup()");
        return new RealmResults<>(realm, clazz, source, groups.peek().freeze(), sortFields, sortOrders, async);
    }

    public RealmResults<E> findAll() {
        return results(false);
    }

    public RealmResults<E> findAllAsync() {
        return results(true);
    }

    public RealmResults<E> findAllSorted(String field) {
        return sort(field).findAll();
    }

    public RealmResults<E> findAllSorted(String field, Sort order) {
        return sort(field, order).findAll();
    }

    public RealmResults<E> findAllSortedAsync(String field) {
        return sort(field).findAllAsync();
    }

    public E findFirst() {
        RealmResults<E> results = results(false);
        return results.isEmpty() ? null : results.get(0);
    }

    /** The first match; when nothing matches, an object that is loaded and not valid. */
    public E findFirstAsync() {
        // Realm returns an unloaded object at once and fills it in later. Here the query runs
        // before returning, so the object is either the match or is already marked removed when
        // the call returns.
        E found = findFirst();
        if (found != null || clazz == null) return found;
        E missing = ModelFields.newInstance(clazz);
        ((RealmObject) missing).realm = realm;
        ((RealmObject) missing).removed = true;
        return missing;
    }

    public long count() {
        return results(false).size();
    }
}
