/*
 * Orders group, field or static schema objects by their order values. The integer mode fixed at
 * construction decides which schema type both arguments are cast to.
 */
package unnamed;

import app.form.schema.FieldSchema;
import app.form.schema.GroupSchema;
import app.form.schema.StaticSchema;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class KeyComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T obj,T obj2){
    // the mode chosen at construction selects which schema type is compared
    switch(this.mode){
        case 0:{
            // If order values can be null, compareValues puts null first. An argument of another
            // schema type throws ClassCastException.
            return ComparisonsKt.compareValues(((GroupSchema)obj).getOrder(),((GroupSchema)obj2).getOrder());
        }
        case 1:{
            return ComparisonsKt.compareValues(((FieldSchema)obj).getOrder(),((FieldSchema)obj2).getOrder());
        }
        case 2:{
            return ComparisonsKt.compareValues(((StaticSchema)obj).getOrder(),((StaticSchema)obj2).getOrder());

        }
        default:{
            // Any mode outside 0 to 2 makes every comparison throw a NullPointerException.
            throw null;
        }
    }

    }
    public  final int mode;
    public  KeyComparator(  int mode) {
        this.mode = mode;
    }
}
