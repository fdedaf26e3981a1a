/*
 * Gives subclasses typed criteria queries over the one entity class passed to the constructor.
 * getCriteriaQuery builds a query of that class from the injected EntityManager's builder, and
 * getTypedQuery turns the finished query into one that can run.
 */
package eu.zenleria.slb.dao;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;

/**
 * Criteria queries over one entity class, through the EntityManager that Spring injects.
 */
public abstract class BaseDao<T> {

	/**
	 * Filled only when the subclass is a container-managed bean; on an instance made with new it
	 * stays null and every method throws NullPointerException.
	 */
	@PersistenceContext
	private EntityManager entityManager;

	private final Class<T> entityClass;

	public BaseDao(Class<T> entityClass) {
		this.entityClass = entityClass;
	}

	public CriteriaBuilder getCriteriaBuilder() {
		return entityManager.getCriteriaBuilder();
	}

	public CriteriaQuery<T> getCriteriaQuery() {
		return getCriteriaBuilder().createQuery(entityClass);
	}

	public TypedQuery<T> getTypedQuery(CriteriaQuery<T> query) {
		return entityManager.createQuery(query);
	}

}
