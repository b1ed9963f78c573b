/*
 * Supplier that creates a new, empty ArrayList on each call to create.
 */
package util.pool;

import java.util.ArrayList;
import java.util.List;

public class ArrayListSupplier implements FactoryPools.Supplier {

    @Override
    public List create() {
        return new ArrayList<>();
    }
}
