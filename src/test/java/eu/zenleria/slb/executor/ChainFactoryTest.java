/*
 * Checks two failures of a ChainFactory built with new, outside Spring: createChain given no
 * handlers fails with the zero-length message, and getChain for an IMPORT_DB request fails as an
 * unsupported type.
 */
package eu.zenleria.slb.executor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import eu.zenleria.slb.core.api.request.ChainRequest;
import eu.zenleria.slb.core.api.request.ChainType;

import org.junit.jupiter.api.Test;

class ChainFactoryTest {

    @Test
    void rejectsAnEmptyChainAndAChainTypeWithoutAChain() {
        ChainFactory chainFactory = new ChainFactory();
        assertEquals("The length of the chain can not be zero",
                assertThrows(Exception.class, chainFactory::createChain).getMessage());
        // No chain was ever built on this factory, so the IMPORT_DB request finds none.
        ChainRequest request = new ChainRequest();
        request.setChainType(ChainType.IMPORT_DB);
        assertEquals("Unsupported chain type",
                assertThrows(Exception.class, () -> chainFactory.getChain(request)).getMessage());
    }
}
