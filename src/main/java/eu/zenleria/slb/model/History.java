/*
 * JPA entity, stored in the history table, that records one weight reading with a nomenclature
 * number for a Detail. Many history rows may point to the same Detail through the detail_fk join
 * column. Callers build a row with the three-argument constructor and leave the id for the
 * persistence provider to assign on persist.
 */
package eu.zenleria.slb.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * The class of a history.
 */
@Entity
@Table(name = "history")
public class History implements Serializable {

    /**
     * Serial version ID of java serialization.
     */
    private static final long serialVersionUID = 6505925724161353353L;
    /**
     * The provider picks the generation strategy, so the id stays null until the entity is
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;

    private Double weight;

    private String nomenclature_number;

    /**
     * Lazy fetch means the Detail may be loaded only when it is first accessed, not along with the
     * history row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "detail_fk")
    private Detail detail;

    /**
     * JPA needs a no-argument constructor to create entities when it loads them.
     */
    public History() {

    }

    /**
     * The id is not set here, so a new history row gets its key from the provider.
     */
    public History(Double weight, String nomenclature_number, Detail detail) {
        this.weight = weight;
        this.nomenclature_number = nomenclature_number;
        this.detail = detail;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public String getNomenclature_number() {
        return nomenclature_number;
    }

    public void setNomenclature_number(String nomenclature_number) {
        this.nomenclature_number = nomenclature_number;
    }

    /**
     * @return the serialversionuid
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * @return the detail
     */
    public Detail getDetail() {
        return detail;
    }

    /**
     * @param detail
     *            the detail to set
     */
    public void setDetail(Detail detail) {
        this.detail = detail;
    }

}
