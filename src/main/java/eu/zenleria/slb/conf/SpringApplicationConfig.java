package eu.zenleria.slb.conf;

import javax.persistence.EntityManagerFactory;
import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * Spring configuration: the components of eu.zenleria.slb and JPA through Hibernate on the H2
 * database named in database.properties. Transactional beans get class proxies, since
 * ChainFactory casts its handlers to RequestHandlerImpl.
 */
@Configuration
@ComponentScan("eu.zenleria.slb")
@EnableTransactionManagement(proxyTargetClass = true)
@PropertySource("classpath:database.properties")
public class SpringApplicationConfig {

	@Bean
	public DataSource dataSource(@Value("${db.url}") String url) {
		return new DriverManagerDataSource(url);
	}

	/**
	 * Hibernate creates and updates the tables from the entities.
	 */
	@Bean
	public LocalContainerEntityManagerFactoryBean entityManagerFactory(DataSource dataSource) {
		HibernateJpaVendorAdapter vendorAdapter = new HibernateJpaVendorAdapter();
		vendorAdapter.setGenerateDdl(true);
		LocalContainerEntityManagerFactoryBean factory = new LocalContainerEntityManagerFactoryBean();
		factory.setDataSource(dataSource);
		factory.setPackagesToScan("eu.zenleria.slb.model");
		factory.setJpaVendorAdapter(vendorAdapter);
		return factory;
	}

	@Bean
	public PlatformTransactionManager transactionManager(EntityManagerFactory entityManagerFactory) {
		return new JpaTransactionManager(entityManagerFactory);
	}

}
