package eu.zenleria.slb.model;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Static metamodel for {@link Detail}.
 */
@StaticMetamodel(Detail.class)
public abstract class Detail_ {

    /**
     * List of images detail {@link ListAttribute}.
     */
    public static volatile ListAttribute<Detail, Image> images;

    /**
     * List of histories detail {@link ListAttribute}.
     */
    public static volatile ListAttribute<Detail, History> histories;

    /**
     * Category of detail {@link SingularAttribute}.
     */
    public static volatile SingularAttribute<Detail, String> category;

    /**
     * Name of detail from Ru {@link SingularAttribute}.
     */
    public static volatile SingularAttribute<Detail, String> name_ru;

    /**
     * Name of detail from En {@link SingularAttribute}.
     */
    public static volatile SingularAttribute<Detail, String> name_en;

    /**
     * Description of detail {@link SingularAttribute}.
     */
    public static volatile SingularAttribute<Detail, String> description;

    /**
     * Id of detail {@link SingularAttribute}.
     */
    public static volatile SingularAttribute<Detail, Long> id;

    /**
     * Weight minimal of detail {@link SingularAttribute} .
     */
    public static volatile SingularAttribute<Detail, Double> weight_min;

    /**
     * Weight average of detail {@link SingularAttribute} .
     */
    public static volatile SingularAttribute<Detail, Double> weight_average;

    /**
     * Weight max of detail {@link SingularAttribute}.
     */
    public static volatile SingularAttribute<Detail, Double> weight_max;

    /**
     * Part number of detail {@link SingularAttribute}.
     */
    public static volatile SingularAttribute<Detail, String> part_number;

    /**
     * Nomenclature number of detail {@link SingularAttribute} .
     */
    public static volatile SingularAttribute<Detail, String> nomenclature_number;

}
