/*
 * Maps a row of the detail table to a JPA entity with a generated key, text columns, three weight
 * bounds and two catalogue numbers. Histories and images that point back at the detail are loaded
 * as its lists. Only the category, the weights and the two numbers can be read, through getters
 * that expose the snake_case fields under camelCase names.
 */
package eu.zenleria.slb.model;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * The class of a detail of the catalogue; its attributes are those of {@link Detail_}.
 */
@Entity
@Table(name = "detail")
public class Detail implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * ScanTest inserts rows with explicit ids through JDBC, so these ids must stay unique across
     * the AUTO strategy and those inserts.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;

    private String category;

    private String name_ru;

    private String name_en;

    private String description;

    /**
     * The weights are boxed, so an empty weight column reads as null rather than 0.
     */
    private Double weight_min;

    private Double weight_average;

    private Double weight_max;

    private String part_number;

    private String nomenclature_number;

    /**
     * mappedBy makes the detail field on History the owning side; this list writes no column of
     * its own.
     */
    @OneToMany(mappedBy = "detail")
    private List<History> histories;

    @OneToMany(mappedBy = "detail")
    private List<Image> images;

    public String getCategory() {
        return category;
    }

    public Double getWeightMin() {
        return weight_min;
    }

    public Double getWeightAverage() {
        return weight_average;
    }

    public Double getWeightMax() {
        return weight_max;
    }

    public String getPartNumber() {
        return part_number;
    }

    public String getNomenclatureNumber() {
        return nomenclature_number;
    }

}
