package eu.zenleria.slb.model;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Static metamodel for {@link History}.
 */
@StaticMetamodel(History.class)
public abstract class History_ {

    /**
     * History weight {@link SingularAttribute}.
     */
    public static volatile SingularAttribute<History, Double> weight;

    /**
     * History nomenclature_number {@link SingularAttribute}.
     */
    public static volatile SingularAttribute<History, String> nomenclature_number;

    /**
     * History id {@link SingularAttribute}.
     */
    public static volatile SingularAttribute<History, Long> id;

    /**
     * History detail {@link SingularAttribute}.
     */
    public static volatile SingularAttribute<History, Detail> detail;

}
